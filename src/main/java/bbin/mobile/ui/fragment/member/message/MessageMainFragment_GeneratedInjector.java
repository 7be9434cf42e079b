package bbin.mobile.ui.fragment.member.message;

/** Hilt's generated injector for MessageMainFragment; the fragment has no injected fields. */
public interface MessageMainFragment_GeneratedInjector {
  void injectMessageMainFragment(MessageMainFragment fragment);
}
