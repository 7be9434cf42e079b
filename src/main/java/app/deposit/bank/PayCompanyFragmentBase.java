/*
 * Supplies Hilt injection for a data-bound fragment base. A single component manager is built
 * lazily under componentLock and shared by generatedComponent and inject. On the first attach,
 * injectIfNeeded stores a wrapped host context and calls inject, which casts this to
 * PayCompanyFragment and passes it to PayCompanyFragmentInjector. Later attaches find the wrapper
 * set and skip all of this. Inflation and the default ViewModel factory are routed through Hilt
 * too.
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
import bbin.mobile.ui.fragment.deposit.PayCompanyFragment;

public abstract class PayCompanyFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The Hilt wrapper returned by getContext. A non-null value means setup has already run.
     */
    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Second guard, checked only by inject, so injection happens at most once even when inject is
     * called directly.
     */
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The unlocked test makes later calls cheap, and the locked re-test ensures that only one
        // manager is ever assigned.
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
        // Overrides the framework getter: null before the first attach, the wrapper afterwards.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // Ordered so that the wrapper exists before inject runs; getContext is therefore
            // usable from injected code.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;

            PayCompanyFragmentInjector injectorBase =
                    ((PayCompanyFragmentInjector)
                            generatedComponent());

            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injectorBase.inject((PayCompanyFragment) this);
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
        // Views inflated through this inflater get a context wrapping this fragment rather than
        // the raw host context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach is allowed only when its activity matches the one already wrapped;
        // otherwise IllegalStateException is thrown.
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
