/*
 * Declares the inject call BaseGameListFragment makes for a CategoryFragment.
 */
package app.home.activity.adapter;

public interface ListFragmentInjector {
    void inject(CategoryFragment fragment);
}
