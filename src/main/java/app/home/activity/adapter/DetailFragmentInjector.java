/*
 * Declares the inject call BaseCategoryFragment makes for a CategoryTabFragment.
 */
package app.home.activity.adapter;

public interface DetailFragmentInjector {
    void inject(CategoryTabFragment fragment);
}
