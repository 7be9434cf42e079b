package app.pattern.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSwitchFragment;
import app.viewmodel.BaseViewModel;
import app.ui.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

@SuppressWarnings({
        "deprecation",
        "RedundantSuppression"
})
public abstract class PatternSwitchHiltFragment<T extends ViewDataBinding, V extends BaseViewModel>
        extends BaseFragment<T, V> implements GeneratedComponentManager<Object> {
    // Wrapped context handed out by getContext(); set once on first attach.
    public ContextWrapper baseContext;

    // Volatile so the unlocked null test in getComponentManager only sees a fully built manager.
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Set before the injection call, so members are injected at most once even when both onAttach
    // overloads run.
    public boolean injected = false;

    /**
     * Returns the generated component held by the component manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the wrapped context created on attach.
     */
    @Override
    public Context getContext() {
        // Null until the first inject(), so callers before attach get null.
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Called when the fragment attaches to the {@link Context}. Injects the Fragment after calling
     * through to the superclass.
     */
    @SuppressWarnings("deprecation")
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    /**
     * Called when the fragment attaches to the {@link Activity}. Checks that the fragment is not
     * attached to a different Activity than before, then injects it.
     */
    @SuppressWarnings({"deprecation", "MissingSuperCall"})
    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A non-null baseContext means an earlier attach happened. A later attach must be to the
        // same Activity, or this throws IllegalStateException.
        Preconditions.checkState(
                baseContext == null
                        || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflated views get a context that wraps this fragment, not the bare host context.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(
                        super.onGetLayoutInflater(savedInstanceState), this));
    }

    /**
     * Returns the {@link FragmentComponentManager} that holds the Fragment's generated component for
     * injection, creating it lazily.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that concurrent first callers create only one
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new {@link FragmentComponentManager} for this fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void inject() {
        if (baseContext == null) {
            // Uses super.getContext() because the overridden getContext() still returns null at
            // this point.
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectIfNecessary();
        }
    }

    /**
     * Injects the Fragment if it hasn't been injected yet.
     */
    public void injectIfNecessary() {
        if (!injected) {
            // The generated component must implement PatternSwitchInjector, or the cast throws
            // ClassCastException. The flag is already set, so a failed injection is not retried.
            injected = true;
            ((PatternSwitchInjector) generatedComponent()).injectPatternSwitch(
                    UnsafeCasts.<PatternSwitchFragment>unsafeCast(this));
        }
    }
}
