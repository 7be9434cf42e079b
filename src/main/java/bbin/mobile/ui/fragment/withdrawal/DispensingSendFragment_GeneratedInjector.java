package bbin.mobile.ui.fragment.withdrawal;

/** Hilt's generated injector for DispensingSendFragment (nothing of its own is injected). */
public interface DispensingSendFragment_GeneratedInjector {
  void injectDispensingSendFragment(DispensingSendFragment dispensingSendFragment);
}
