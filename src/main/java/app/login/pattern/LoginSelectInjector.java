/*
 * Declares a single inject method that takes a LoginSelectFragment.
 */
package app.login.pattern;

import com.obverio.aio6.v6.ui.fragment.login.LoginSelectFragment;

public interface LoginSelectInjector {
    void inject(LoginSelectFragment frag);
}
