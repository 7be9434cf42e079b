package app.di;

import bbin.mobile.MyHiltApplication;

/**
 * Hilt's generated injector for the application, as Hilt_MyHiltApplication casts its component to it.
 * The application has no injected fields.
 */
public interface MyHiltApplication_GeneratedInjector {
    void injectApplication(MyHiltApplication myHiltApplication);
}
