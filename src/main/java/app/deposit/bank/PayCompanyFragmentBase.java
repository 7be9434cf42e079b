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

/**
 * Injects once per instance on attach. inject casts this to PayCompanyFragment, so only that class
 * may extend this one.
 */
public abstract class PayCompanyFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements v.a.c.c {
    public ContextWrapper componentContext;
    public volatile v.a.b.c.d.f componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final v.a.b.c.d.f componentManager() {
        // The volatile holder plus the per-instance lock build the object once, even if several
        // threads race here.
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
        // Null until first attach.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // this.getContext() would return the still-null field, so super is read instead.
            // Assigning before inject() keeps the other onAttach overload from repeating it.
            componentContext = v.a.b.c.d.f.a(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Set first, so a failed cast or injection is never retried.
            injected = true;

            PayCompanyFragmentInjector injectorBase =
                    ((PayCompanyFragmentInjector)
                            e());

            v.a.c.e.a(this);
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
        // The inflater is rebuilt from a Context derived from the original one and this fragment.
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
        return v.a.b.c.c.a.a(this);
    }
}
