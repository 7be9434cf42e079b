/*
 * Declares the single call that hands an InBankFragment to the component for injection.
 */
package app.deposit.bank;

import bbin.mobile.ui.fragment.deposit.InBankFragment;

public interface InBankFragmentInjector {

     void inject(InBankFragment instance);
}
