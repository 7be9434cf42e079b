/*
 * Declares one inject method taking a MainActivity, in the same shape as CasinoFragmentInjector.
 */
package app.ui.toolbar;

import com.obverio.aio6.v6.ui.activity.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity activity);
}
