/*
 * Declares the inject call LoginQRScanFragmentBase makes for a LoginQRScanFragment.
 */
package app.login.pattern;

import com.obverio.aio6.v6.ui.fragment.login.LoginQRScanFragment;

public interface LoginQRScanFragmentInjector {
    void inject(LoginQRScanFragment fragment);
}
