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

/**
 * Sets up its context and injects on first attach. inject casts this to YourBankFragment, so only
 * that class may extend this one.
 */
public abstract class YourBankFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements v.a.c.c {
    public ContextWrapper componentContext;
    public volatile v.a.b.c.d.f componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final v.a.b.c.d.f componentManager() {
        // The holder is volatile, so this unlocked check never sees a partly built object. It is
        // created once unless creation returns null.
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

    public v.a.b.c.d.f createComponentManager() {
        return new v.a.b.c.d.f(this);
    }

    @Override
    public final Object e() {
        return componentManager().e();
    }

    @Override
    public Context getContext() {
        // Returns null until the first onAttach.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // this.getContext() would return this still-null field, so super.getContext() is read
            // instead.
            componentContext = v.a.b.c.d.f.a(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Set before the cast and injection, so a failure there is not retried.
            injected = true;

            YourBankFragmentInjector injectorBase =
                    ((YourBankFragmentInjector)
                            e());

           v.a.c.e.a(this);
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
        // Views inflate with a Context derived from the original inflater and this fragment.
        return LayoutInflater.from(v.a.b.c.d.f.a(original, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        v.a.c.d.a(
                componentContext == null
                        || v.a.b.c.d.f.a(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.",
                new Object[0]);
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider. Factory getDefaultViewModelProviderFactory(){
        // ViewModels requested without their own factory are created through this one.
        return v.a.b.c.c.a.a(this);
    }
}
