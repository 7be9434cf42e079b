package bbin.mobile.ui.fragment.member.offer;

/** Hilt's generated injector for OfferFragment; the fragment has no injected fields. */
public interface OfferFragment_GeneratedInjector {
  void injectOfferFragment(OfferFragment fragment);
}
