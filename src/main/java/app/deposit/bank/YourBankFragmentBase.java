/*
 * Gives a data-bound fragment base its Hilt fragment component. injectIfNeeded runs from both
 * onAttach overloads. The first time, it stores a wrapped host context and calls inject, which
 * casts this to YourBankFragment and passes it to YourBankFragmentInjector taken from the lazily
 * built manager. Later attaches see the wrapper and skip. The inflater and default ViewModel
 * factory are replaced with Hilt-aware versions.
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
import bbin.mobile.ui.fragment.deposit.YourBankFragment;

public abstract class YourBankFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Holds the wrapped context returned by getContext. It stays null until the first attach.
     */
    public ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    /**
     * Lock used only during the first creation of componentHolder.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        // Double-checked locking: after the first creation the lock is never taken, and the inner
        // test stops a race from building two managers.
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
        // componentManager calls this only while componentHolder is null. Subclasses may override
        // it to supply another manager.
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
            // Example: the first attach finds the field null, wraps super.getContext(), injects; a
            // repeat attach to the same activity finds it set and does nothing.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Set before the component lookup, so any later call to inject is a no-op.
            injected = true;

            YourBankFragmentInjector injectorBase =
                    ((YourBankFragmentInjector)
                            generatedComponent());

           dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injectorBase.inject((YourBankFragment) this);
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
        // An attach whose activity differs from the one already wrapped throws
        // IllegalStateException. A first attach passes because componentContext is null.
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
        // Delegates unknown ViewModels to the base class's default factory and lets Hilt create
        // those it provides.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
