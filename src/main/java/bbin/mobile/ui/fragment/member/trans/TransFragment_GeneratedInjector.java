package bbin.mobile.ui.fragment.member.trans;

/** Hilt's generated injector for TransFragment; the fragment has no injected fields. */
public interface TransFragment_GeneratedInjector {
  void injectTransFragment(TransFragment transFragment);
}
