/*
 * Declares the inject call GenericFragmentBase makes for a HomePanelFragment.
 */
package app.home.activity.adapter;

public interface ProfileFragmentInjector {
    void inject(HomePanelFragment fragment);
}
