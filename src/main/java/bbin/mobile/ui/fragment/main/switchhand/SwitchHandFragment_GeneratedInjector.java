package bbin.mobile.ui.fragment.main.switchhand;

/** Hilt's generated injector for SwitchHandFragment; the fragment has no injected fields. */
public interface SwitchHandFragment_GeneratedInjector {
  void injectSwitchHandFragment(SwitchHandFragment fragment);
}
