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

/**
 * Injects once on attach. inject casts this to PayMethodFragment, so attaching any other subclass
 * throws ClassCastException.
 */
public abstract class PayMethodFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements v.a.c.c {
    public ContextWrapper componentContext;
    public volatile v.a.b.c.d.f componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final v.a.b.c.d.f componentManager() {
        // Double-checked locking. The volatile field publishes the object built under the lock.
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
        // Null before the first onAttach, not the inherited context.
        return componentContext;
    }

    public final void injectIfNeeded() {
        if(componentContext == null){
            // super is read because this.getContext() is still null. Setting the field first makes
            // a second onAttach skip injection.
            componentContext = v.a.b.c.d.f.a(super.getContext(),this);
            inject();
        }
    }

    public void inject() {
        if (!injected) {
            // Not volatile. This relies on attach running on the main thread.
            injected = true;

            PayMethodFragmentInjector injectorBase =
                    ((PayMethodFragmentInjector)
                            e());

            v.a.c.e.a(this);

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
        return LayoutInflater.from(v.a.b.c.d.f.a(original, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach, or when the stored context resolves to this same activity. A
        // second, different activity fails it.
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
