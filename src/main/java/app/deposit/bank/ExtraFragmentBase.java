/*
 * Gives a data-bound fragment base its Hilt setup. The first attach wraps the host context, stores
 * it in componentContext, then casts this to PayBankFragment and hands it to
 * ExtraFragmentInjector, taken from the lazily created component. The component manager is shared
 * by generatedComponent and inject and is created once per instance under componentLock. Inflation
 * and ViewModel creation are also sent through Hilt, so views and ViewModels see this fragment's
 * component.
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

public abstract class ExtraFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    /**
     * Lock object that serialises only the first creation of componentHolder; later calls never
     * take it.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The unlocked check lets every call after the first skip synchronisation. The locked
        // re-check keeps the manager unique under races.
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
        // Not final, so a subclass may supply its own manager; componentManager calls it only
        // while componentHolder is null.
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // The wrapper is stored before inject runs, so getContext already returns it while
            // fields are being injected.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Independent of componentContext, so a direct call to inject after attach does
            // nothing.
            injected = true;

            ExtraFragmentInjector injectorBase =
                    ((ExtraFragmentInjector)
                            generatedComponent());

            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injectorBase.inject((PayBankFragment) this);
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
        // Rewraps the inflater's context so views inflated for this fragment get a context tied to
        // this fragment's component.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        // Hilt's factory handles the ViewModels it knows; the base class's default factory is
        // passed in as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
