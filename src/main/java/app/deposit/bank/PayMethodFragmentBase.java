/*
 * Adds Hilt wiring to a data-bound fragment base. The first onAttach stores a wrapped host
 * context, then inject fetches the component from a lazily made manager and gives this instance,
 * cast to PayMethodFragment, to PayMethodFragmentInjector. The volatile holder and componentLock
 * make manager creation happen once. componentContext and injected keep attach-time setup and
 * injection to a single run. Inflation and ViewModel defaults are sent through Hilt as well.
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
import bbin.mobile.ui.fragment.deposit.PayMethodFragment;

public abstract class PayMethodFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The Hilt wrapper. Its being non-null is what makes injectIfNeeded skip on later attaches.
     */
    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Guards inject on its own, independent of the context wrapper.
     */
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // The outer null test avoids locking once the manager exists; the inner test under
        // componentLock prevents a duplicate manager during a race.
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
        // Code reading getContext before the first attach gets null, since the wrapper is created
        // only in injectIfNeeded.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // The wrapper is stored before inject, so injected members can already see it through
            // getContext.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Flag flipped first, so a second call returns immediately instead of injecting again.
            injected = true;

            PayMethodFragmentInjector injectorBase =
                    ((PayMethodFragmentInjector)
                            generatedComponent());

            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);

            injectorBase.inject((PayMethodFragment) this);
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
        // Views inflated with this inflater receive a context that wraps this fragment.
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
        // Hilt's factory is used for its own ViewModels, with the base class's default factory as
        // the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
