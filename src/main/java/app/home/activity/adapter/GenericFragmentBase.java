/*
 * Adds Dagger Hilt injection to the generic BaseFragment, keeping its binding and view model type
 * parameters, and injects the instance as a HomePanelFragment. The first onAttach wraps the host
 * context and triggers a one-time injection through the fragment component, which
 * getComponentManager builds lazily behind componentLock. getContext and onGetLayoutInflater then
 * hand out contexts wrapped for this fragment.
 */
package app.home.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import app.viewmodel.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GenericFragmentBase<T extends ViewDataBinding, V extends BaseViewModel> extends BaseFragment<T, V> implements GeneratedComponentManager<Object> {

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked: the outer test avoids locking once the manager is set, and the inner test
     * stops a waiting thread from creating a second manager.
     */
    public final FragmentComponentManager getComponentManager() {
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

    /**
     * Null until the first attach, so getContext returns null before then. A non-null value also
     * marks setup as done.
     */
    public ContextWrapper wrapper;
    /**
     * volatile, which the unlocked first check in getComponentManager relies on.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a later injectOnce call does nothing even after a failed inject.
     */
    public boolean injected = false;

    @Override
    public Context getContext() {
        return wrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
            // Uses super.getContext() because getContext in this class returns the wrapper, which
            // is still null here.
            wrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectOnce();
        }
    }

    public void injectOnce() {
        if (!injected) {
            injected = true;
            // The component must implement ProfileFragmentInjector, or this cast throws.
            ProfileFragmentInjector injector = (ProfileFragmentInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // Requires the runtime object to be a HomePanelFragment.
            injector.inject((HomePanelFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        Context contextForInflation = FragmentComponentManager.createContextWrapper(inflater, this);
        return LayoutInflater.from(contextForInflation);
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initContext can set the field, so the check sees the state left by
        // earlier attaches.
        ContextWrapper wrapper = this.wrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
    }
}
