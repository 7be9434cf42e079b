/*
 * Wires a data-bound fragment base into Hilt. On the first attach it wraps the host context and
 * fetches the fragment component, then passes this instance, cast to OtherDepositFragment, to
 * DepositRecordFragmentInjector. One lazily built component manager serves both generatedComponent
 * and inject. componentContext also acts as the marker that attach-time setup has run, and
 * getContext exposes it. Layout inflation and the default ViewModel factory are routed through
 * Hilt as well.
 */
package app.deposit.bank;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.main.ui.fragment.BaseFragment;
import app.viewmodel.BaseViewModel;

public abstract class DepositRecordFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Built at most once by componentManager. It is volatile so that an unlocked read sees a fully
     * constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked locking: the second null test inside componentLock stops two threads that
     * both saw null from each creating a manager.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder =
                            createComponentManager();
                }
            }
        }
        return componentHolder;
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns the wrapper rather than the framework context, so the result is null until the
        // first attach has run injectIfNeeded.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // Uses super.getContext() because this class's own getContext would still return null
            // here. Trace: the first attach finds null, wraps and injects; a second attach finds
            // the field set and skips both steps.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the component is fetched, so any re-entrant call returns at
            // once.
            injected = true;

            DepositRecordFragmentInjector injectorBase =
                    ((DepositRecordFragmentInjector)
                            generatedComponent());

            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injectorBase.inject((OtherDepositFragment) this);
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if an earlier attach wrapped a context from a different
        // activity. The first attach always passes because the field is still null.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.",
                new Object[0]);
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider. Factory getDefaultViewModelProviderFactory(){
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
