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

/**
 * Injects members on first attach. inject casts this to PayExtremelyFastResultFragment, so only
 * that class may extend this one.
 */
public abstract class PayExtremelyFastResultFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements v.a.c.c {
    public ContextWrapper componentContext;
    public volatile v.a.b.c.d.f componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final v.a.b.c.d.f componentManager() {
        // The volatile holder lets this read skip the lock once the object exists. The lock
        // prevents building it twice.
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
        // Null until onAttach has run.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // Reads super.getContext(); this.getContext() returns the field, still null here.
            componentContext = v.a.b.c.d.f.a(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Set before the cast, so an exception below leaves the fragment marked as injected.
            injected = true;

            PayExtremelyFastResultInjector injectorBase =
                    ((PayExtremelyFastResultInjector)
                            e());

           v.a.c.e.a(this);
            injectorBase.inject((PayExtremelyFastResultFragment) this);
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) may already call onAttach(Activity). The null check in
        // injectIfNeeded keeps injection to one pass.
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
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
        // ViewModels requested without an explicit factory are created through this one, not the
        // inherited default.
        return v.a.b.c.c.a.a(this);
    }
}
