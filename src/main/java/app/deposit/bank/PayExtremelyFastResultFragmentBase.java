/*
 * Brings Hilt injection to a data-bound fragment base. The first attach stores a Hilt-wrapped host
 * context, fetches the component from a once-created manager, and passes this instance, cast to
 * PayExtremelyFastResultFragment, to PayExtremelyFastResultInjector. componentContext and injected
 * are the flags that stop setup from repeating. The manager, its lock and its volatile holder
 * serve generatedComponent. Inflated views and default ViewModels also go through Hilt.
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
import bbin.mobile.ui.fragment.deposit.PayExtremelyFastResultFragment;

public abstract class PayExtremelyFastResultFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Written once under componentLock and read without it afterwards, which is why it is
     * volatile.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: the inner re-check keeps threads that raced past the outer test
        // from creating a second manager.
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
        // Non-final factory method. componentManager invokes it only while no manager has been
        // stored.
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns the stored wrapper, which is null before the first attach.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // super.getContext() supplies the host context because this class's getContext would
            // return the still-empty field.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Once true it stays true, making inject a no-op on every later call.
            injected = true;

            PayExtremelyFastResultInjector injectorBase =
                    ((PayExtremelyFastResultInjector)
                            generatedComponent());

           dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injectorBase.inject((PayExtremelyFastResultFragment) this);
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
        // Wrapping the inflater's context gives inflated views a context tied to this fragment's
        // component.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no context has been wrapped yet, or when the wrapped one belongs to this
        // same activity; otherwise it throws IllegalStateException.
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
