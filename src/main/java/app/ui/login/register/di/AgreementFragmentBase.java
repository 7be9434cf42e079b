/*
 * Adds Hilt member injection to a BaseAgreementFragment subclass. On the first attach,
 * initComponentContext builds a wrapped context and calls inject. inject casts the component from
 * a lazily created FragmentComponentManager to AgreementInjector and injects this fragment as an
 * AgreementFragment. getContext, inflation and the default ViewModel factory then run through the
 * same wrapper and component.
 */
package app.ui.login.register.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.obverio.aio6.v6.ui.fragment.login.register.AgreementFragment;

import app.ui.register.BaseAgreementFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AgreementFragmentBase extends BaseAgreementFragment implements GeneratedComponentManager<Object> {
  /**
   * Marked volatile because getComponentManager reads it before taking componentLock.
   */
  public volatile FragmentComponentManager componentManager;

  public ContextWrapper componentContext;

  /**
   * Used only to serialize creation of componentManager.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Creates the component manager that supplies the injector.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // The fast path skips the lock once a manager exists, and the second check inside the lock
    // stops a duplicate build.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // Reads the superclass context, because calling getContext here would return this still-null
      // field.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Runs once per instance, since later attaches find componentContext set and skip this
      // block.
      inject();
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException unless generatedComponent() returns an AgreementInjector.
      AgreementInjector injector = (AgreementInjector) generatedComponent();
      UnsafeCasts.unsafeCast(this);
      injector.inject((AgreementFragment) this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
  }

  @Override
  public Context getContext() {
    // Null until the first attach, because initComponentContext is the only writer.
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    // Runs first so the superclass attach completes before the check and injection below.
    super.onAttach(activity);
    // Passes only before the first attach or when FragmentComponentManager.findActivity(componentContext) is this activity.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    // On a second attach to the same activity this does nothing, because componentContext is
    // already set.
    initComponentContext();
  }
}
