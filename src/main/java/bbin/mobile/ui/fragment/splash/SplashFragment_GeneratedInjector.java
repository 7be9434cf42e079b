package bbin.mobile.ui.fragment.splash;

/** Hilt's generated injector for SplashFragment; the fragment has no injected fields. */
public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
