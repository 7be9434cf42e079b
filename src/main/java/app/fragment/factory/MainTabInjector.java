/*
 * MainTabFragmentBase casts its component to this to inject a MainTabFragment.
 */
package app.fragment.factory;

import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment;

public interface MainTabInjector {
    void inject (MainTabFragment frag);
}
