/*
 * Connects a data-bound fragment base to a Hilt fragment component. Attaching creates a wrapped
 * context once, and that first wrap triggers a single injection of this instance, cast to
 * InBankFragment, through InBankFragmentInjector. componentHolder, componentLock and injected hold
 * the shared state. The manager is built lazily on first use, and the two flags keep setup to one
 * pass per instance. The inflater and default ViewModel factory are replaced with Hilt-aware
 * versions.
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
import bbin.mobile.ui.fragment.deposit.InBankFragment;

public abstract class InBankFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Null before the first attach. Being non-null is the only test injectIfNeeded uses to skip
     * setup.
     */
    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field. Without the inner re-check, two threads
        // passing the outer test together could each build a manager.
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
        // Overrides the framework getter, so code in subclasses reads the Hilt wrapper and gets
        // null before attach.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // super.getContext() is used because this class's getContext returns the field, which
            // is still null at this point.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Once true it stays true, so at most one injection happens per instance even if
            // inject is called again.
            injected = true;

            InBankFragmentInjector injectorBase =
                    ((InBankFragmentInjector)
                            generatedComponent());

           dagger.hilt.internal.UnsafeCasts.unsafeCast(this);

            injectorBase.inject((InBankFragment) this);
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
        // Views inflated through the returned inflater see a context wrapping this fragment, not
        // the bare host context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity with IllegalStateException. Re-attaching
        // to the same activity passes, and the following injectIfNeeded call then does nothing.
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
