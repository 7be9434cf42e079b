package app.deposit.bank;

import bbin.mobile.ui.fragment.deposit.PayExtremelyFastFragment;

/** Hilt's generated member injector of PayExtremelyFastFragment (the fragment component implements it). */
public interface PayExtremelyFastFragmentInjector {
    void inject(PayExtremelyFastFragment instance);
}
