/*
 * Binds a data-bound fragment base to its Hilt fragment component. The flow runs from either
 * onAttach overload, through injectIfNeeded, which wraps the host context once, to inject, which
 * fetches the component from the lazily created manager and calls PayCheckFragmentInjector. Shared
 * state is the wrapper, the volatile manager with its lock, and the injected flag. The inflater
 * and the default ViewModel factory are likewise routed through Hilt.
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
import bbin.mobile.ui.fragment.deposit.PayCheckFragment;

/**
 * Injects on first attach. inject casts this to PayCheckFragment, and casts the result of generatedComponent() to
 * PayCheckFragmentInjector; either cast can throw.
 */
public abstract class PayCheckFragmentBase< T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Assigned only inside componentManager under componentLock. volatile makes the finished
     * manager visible to threads that skip the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked locking: the outer test avoids locking after setup, and the inner test keeps
     * two racing threads from building two managers.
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
        // Returns null until injectIfNeeded has stored the wrapper on the first attach.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // Must call super.getContext(); the overridden getContext reads this very field and
            // would give null.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Set first, so a re-entrant or repeated call to inject returns without touching the
            // component.
            injected = true;

            PayCheckFragmentInjector injectorBase =
                    ((PayCheckFragmentInjector)
                            generatedComponent());

           dagger.hilt.internal.UnsafeCasts.unsafeCast(this);

            injectorBase.inject((PayCheckFragment) this);
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting right after super means fields are ready before onCreate, which the lifecycle
        // always runs after attach.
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
        // An attach with a context from another activity throws IllegalStateException. When
        // componentContext is still null the check passes unconditionally.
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
        // Hilt resolves the ViewModels it provides and defers all others to the base class's
        // default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
