/*
 * Builds the application's dependency graph and injects the application object before any other
 * startup work runs. The component manager holds an AppComponent made by the supplier below, and
 * `generatedComponent()` hands that component out. `onCreate` fetches the component, injects the
 * application through it, and only then runs the framework's `onCreate`.
 */
package bbin.mobile;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.AppComponent;
import app.di.MyHiltApplication_GeneratedInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyHiltApplication extends Application implements GeneratedComponentManager {
    /**
     * The supplier builds an AppComponent whose context module wraps this application, so anything
     * bound to the application context resolves to this instance.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            AppComponent.Builder builder = AppComponent.builder();
            builder.setAppModule(new ApplicationContextModule(Hilt_MyHiltApplication.this));
            return builder.build();
        }
    });

    public final ApplicationComponentManager getComponentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The unchecked cast assumes the concrete application is a MyHiltApplication, because
     * `injectApplication` only accepts that type.
     */
    @Override
    @CallSuper
    public void onCreate() {
        ((MyHiltApplication_GeneratedInjector) generatedComponent()).injectApplication((MyHiltApplication) UnsafeCasts.unsafeCast(this));
        // Injection comes before `super.onCreate()`, so injected fields are already set when the
        // superclass startup and anything it triggers run.
        super.onCreate();
    }
}
