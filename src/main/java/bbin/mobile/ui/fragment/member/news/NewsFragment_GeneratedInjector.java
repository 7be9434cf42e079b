package bbin.mobile.ui.fragment.member.news;

/** Hilt's generated injector for NewsFragment; the fragment has no injected fields. */
public interface NewsFragment_GeneratedInjector {
  void injectNewsFragment(NewsFragment fragment);
}
