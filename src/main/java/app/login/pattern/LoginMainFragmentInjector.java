/*
 * Declares the inject call LoginMainFragmentBase makes for a LoginMainFragment.
 */
package app.login.pattern;

import com.obverio.aio6.v6.ui.fragment.login.LoginMainFragment;

public interface LoginMainFragmentInjector {
    void inject(LoginMainFragment fragment);
}
