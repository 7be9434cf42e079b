/*
 * Declares the single call that hands a PayExtremelyFastResultFragment to the component for
 * injection.
 */
package app.deposit.bank;

import bbin.mobile.ui.fragment.deposit.PayExtremelyFastResultFragment;

public interface PayExtremelyFastResultInjector {

    void inject(PayExtremelyFastResultFragment instance);
}
