package app.ui.casino.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;

import com.obverio.aio6.v6.ui.fragment.casino.CasinoFragment;

import v.a.b.c.d.f;
import v.a.c.c;
import v.a.c.d;
import v.a.c.e;

/** Hilt base for the casino fragment. */
public abstract class CasinoFragmentBase extends BaseFragment
        implements c {

    /**
     * volatile makes the double-checked read at componentManager() see a fully built manager.
     */
    public volatile f componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentContext;

    public final f componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Checked again under the lock so two threads never create two managers.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f createComponentManager() {
        return new f(this);
    }

    public final void initContextWrapper() {
        // Both onAttach overloads land here; the null check keeps wrapping and injection to the
        // first attach.
        if (componentContext == null) {
            componentContext =
                    f.a(super.getContext(), this);
            injectOnce();
        }
    }

    @Override
    public final Object e() {
        return componentManager().e();
    }

    public void injectOnce() {
        if (!injected) {
            // Set before injecting so a reentrant call does not inject twice.
            injected = true;
            CasinoFragmentInjector injector = (CasinoFragmentInjector) e();
            e.a(this);
            injector.inject((CasinoFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Null until onAttach has run.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return v.a.b.c.c.a.a(this);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                f.a(inflater, this)
        );
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The condition holds on first attach, or when f.a(wrapper) is this same activity.
        d.a(
                (wrapper == null) ||
                        (f.a(wrapper) == activity),
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.",
                new Object[0]
        );
        initContextWrapper();
    }
}
