/*
 * Declares the single call that hands a PayMethodFragment to the component for injection.
 */
package app.deposit.bank;

import bbin.mobile.ui.fragment.deposit.PayMethodFragment;

public interface PayMethodFragmentInjector {

       void inject(PayMethodFragment instance);
}
