/*
 * Base class for SwitchHandFragment. It wraps the fragment's context in a component context,
 * builds the fragment component manager on first use, and injects the fragment once through
 * SwitchHandFragment_GeneratedInjector. Both onAttach overloads set up the context and then
 * inject, and the injected flag stops a second injection. getContext and layout inflaters hand out
 * the wrapped context. The default view-model factory is Hilt's fragment factory layered over the
 * one Fragment provides.
 */
package bbin.mobile.ui.fragment.main.switchhand;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's generated base of SwitchHandFragment (@AndroidEntryPoint), in the shape of the first commit's
 * *FragmentBase classes: the fragment component comes from the activity's, and view models from its factory.
 */
public abstract class Hilt_SwitchHandFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Created on the first attach, or on the first getContext once a context exists, and kept from
   * then on.
   */
  private ContextWrapper componentContext;

  /**
   * volatile together with componentLock gives double-checked creation, so a thread that sees it
   * non-null sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_SwitchHandFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach must be to the same activity. A different one fails here, because the
    // context wrapper and component already belong to the first activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach, with no wrapper yet, this returns null as Fragment does. From then on it
    // returns the wrapper, creating it if needed.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is wrapped too, so views inflated for this fragment can reach its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Reading the component creates the manager first if needed.
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so a second call from the other onAttach
      // overload injects nothing.
      injected = true;
      ((SwitchHandFragment_GeneratedInjector) this.generatedComponent()).injectSwitchHandFragment(UnsafeCasts.<SwitchHandFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Fragment's own factory is passed in for Hilt's fragment factory to use alongside its own.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
