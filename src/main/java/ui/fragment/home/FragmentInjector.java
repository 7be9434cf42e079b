/*
 * Declares the inject call BaseBindingFragment makes for a HomeFragment.
 */
package ui.fragment.home;

public interface FragmentInjector {
    void inject(HomeFragment fragment);
}
