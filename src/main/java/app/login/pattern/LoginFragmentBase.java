/*
 * Adds Dagger Hilt injection to a BaseLoginFragment subclass and injects it as a
 * PatternLockFailFragment. Either onAttach overload wraps the host context once and then injects
 * through the fragment component. The component manager is made lazily behind componentLock and
 * reused by every later call, and getContext and onGetLayoutInflater both hand out contexts
 * wrapped for this fragment.
 */
package app.login.pattern;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import core.app.ui.fragment.login.BaseLoginFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LoginFragmentBase extends BaseLoginFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper wrapper;
    /**
     * volatile so that the lock-free first check in getComponentManager reads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so injectOnce does not repeat injection even if it throws.
     */
    public boolean injected = false;


    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The lock is taken only while the manager is null. The repeated check inside it stops a
        // waiting thread from making a second manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        return wrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands DefaultViewModelFactories the parent's default factory so it can fall back to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
    }

    public final void initContext() {
        if (wrapper == null) {
            // super.getContext() supplies the host context; getContext in this class would return
            // the wrapper, which is still null.
            wrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectOnce();
        }
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            // Fails with ClassCastException if the component does not implement
            // LoginFragmentBaseInjector.
            LoginFragmentBaseInjector injector = (LoginFragmentBaseInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // Succeeds only when the object is a PatternLockFailFragment at runtime.
            injector.inject((PatternLockFailFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context means views inflated by the returned inflater see a
        // context wrapped for this fragment.
        Context contextForInflation = FragmentComponentManager.createContextWrapper(inflater, this);
        return LayoutInflater.from(contextForInflation);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.wrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
    }
}
