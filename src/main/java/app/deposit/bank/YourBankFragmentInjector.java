/*
 * Declares the single call that hands a YourBankFragment to the component for injection.
 */
package app.deposit.bank;

import bbin.mobile.ui.fragment.deposit.YourBankFragment;

public interface YourBankFragmentInjector {

      void inject(YourBankFragment instance);
}
