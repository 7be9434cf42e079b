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

/**
 * inject casts this to PayExtremelyFastFragment, so any other subclass throws on attach.
 */
public abstract class PayExtremelyFastFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements v.a.c.c {
    public ContextWrapper componentContext;
    public volatile v.a.b.c.d.f componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final v.a.b.c.d.f componentManager() {
        // Double-checked locking. The field is volatile so the unlocked read sees a complete
        // object, and creation repeats only if it returned null.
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
        // Returns null before the first onAttach, unlike the inherited getContext.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // Uses super.getContext() since this.getContext() is still null. The field then marks
            // the fragment as attached.
            componentContext = v.a.b.c.d.f.a(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Guards a direct inject() call as well. The flag is set before anything can throw.
            injected = true;

            PayExtremelyFastFragmentInjector injectorBase =
                    ((PayExtremelyFastFragmentInjector)
                            e());

            v.a.c.e.a(this);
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
        return LayoutInflater.from(v.a.b.c.d.f.a(original, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on first attach, or when the stored context still resolves to this activity.
        // componentContext is never cleared here.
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
