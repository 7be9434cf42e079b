/*
 * Supplies Hilt injection for the casino fragment. On attach, the host context is wrapped through
 * a lazily built FragmentComponentManager, and the fragment is injected once through
 * CasinoFragmentInjector. getContext and the layout inflater then hand out the wrapped context,
 * and the default ViewModel factory goes through Hilt's fragment factory; until onAttach runs,
 * getContext returns null.
 */
package app.ui.casino.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.databinding2.FragmentCasinoBinding;
import app.ui.base.BaseFragment;
import bbin.mobile.viewmodel.casino.CasinoViewModel;

import com.obverio.aio6.v6.ui.fragment.casino.CasinoFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base for the casino fragment. */
public abstract class CasinoFragmentBase extends BaseFragment<FragmentCasinoBinding, CasinoViewModel>
        implements GeneratedComponentManager<Object> {

    /**
     * Built lazily under componentManagerLock; volatile so the double-checked read in
     * componentManager() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentContext;

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called here only from componentManager() inside the lock, so one manager is built per
     * fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initContextWrapper() {
        // Reads super.getContext() because this class's getContext() returns componentContext,
        // which is still null here; the null check makes whichever onAttach overload runs second a
        // no-op.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectOnce();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call, or a retry after inject
            // throws, does not inject again.
            injected = true;
            // Both casts throw ClassCastException if the component does not implement
            // CasinoFragmentInjector or the subclass is not a CasinoFragment.
            CasinoFragmentInjector injector = (CasinoFragmentInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            injector.inject((CasinoFragment) this);
        }
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set before the wrapper is built from it.
        super.onAttach(context);
        initContextWrapper();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wrapping the inflater's context with this fragment lets views inflated from it reach the
        // fragment's component.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        // A later attach to a different activity fails the check below with an
        // IllegalStateException, because the existing wrapper would still point at the old
        // activity.
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The condition holds on first attach, or when FragmentComponentManager.findActivity(wrapper) is this same activity.
        Preconditions.checkState(
                (wrapper == null) ||
                        (FragmentComponentManager.findActivity(wrapper) == activity),
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.",
                new Object[0]
        );
        initContextWrapper();
    }
}
