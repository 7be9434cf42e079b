/*
 * Hooks a data-bound fragment base up to a Hilt fragment component. Both onAttach overloads call
 * injectIfNeeded, which creates the wrapped context once and then injects this instance, cast to
 * PayExtremelyFastFragment, through PayExtremelyFastFragmentInjector. The component comes from a
 * manager created lazily with double-checked locking. getContext exposes the stored wrapper, while
 * inflation and ViewModel creation go through Hilt-aware wrappers.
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
import bbin.mobile.ui.fragment.deposit.PayExtremelyFastFragment;

public abstract class PayExtremelyFastFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * volatile so that a manager assigned inside the lock is seen complete by threads reading
     * outside it.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Only the first caller, or callers racing with it, enter the synchronized block. Everyone
        // after that returns the stored manager directly.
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
        // Null until the first attach, because the field is only assigned in injectIfNeeded.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // Trace: the first attach sees null, wraps super.getContext(), injects; a repeat
            // attach to the same activity sees the wrapper and returns.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Flag flipped before the component lookup, so inject never runs its body twice on one
            // instance.
            injected = true;

            PayExtremelyFastFragmentInjector injectorBase =
                    ((PayExtremelyFastFragmentInjector)
                            generatedComponent());

            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            // The runtime class must be PayExtremelyFastFragment or a subclass for this cast to
            // succeed.
            injectorBase.inject((PayExtremelyFastFragment) this);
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
        // Throws IllegalStateException if an already-wrapped context belongs to a different
        // activity. The first attach passes because the field is null.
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
        // Hilt's factory creates the ViewModels it knows; the base class's default factory is
        // passed in for the rest.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
