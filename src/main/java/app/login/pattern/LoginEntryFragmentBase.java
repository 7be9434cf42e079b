package app.login.pattern;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import core.app.ui.fragment.login.BaseLoginEntryFragment;
import v.a.b.c.c.a;
import v.a.b.c.d.f;
import v.a.c.c;
import v.a.c.d;
import v.a.c.e;

/**
 * Wraps the attach context and injects once. Concrete subclasses must be LoginFragment, or the
 * cast in injectOnce throws ClassCastException.
 */
public abstract class LoginEntryFragmentBase extends BaseLoginEntryFragment implements c {

    public ContextWrapper wrapper;
    /**
     * Volatile so the lock-free check in getComponentManager never sees a half-built object.
     */
    public volatile f componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;


    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    public final f getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f createComponentManager() {
        return new f(this);
    }

    @Override
    public Context getContext() {
        // Null until onAttach has run initContext.
        return wrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a.a(this);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
    }

    public final void initContext() {
        // Both onAttach overloads call this. The null check keeps it to a single run.
        if (wrapper == null) {
            wrapper = f.a(super.getContext(), this);
            injectOnce();
        }
    }

    public void injectOnce() {
        if (!injected) {
            // Set ahead of inject, so a failing inject is never retried.
            injected = true;
            LoginEntryInjector injector = (LoginEntryInjector) e();
            e.a(this);
            injector.inject((LoginFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        Context contextForInflation = f.a(inflater, this);
        return LayoutInflater.from(contextForInflation);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.wrapper;
        // Passes only when no wrapper exists yet or it resolves to this same activity.
        d.a(
                wrapper == null || f.a(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
    }
}
