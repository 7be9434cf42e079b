package app.deposit.bank;

import bbin.mobile.ui.fragment.deposit.PayCheckFragment;

/** Hilt's generated member injector of PayCheckFragment (the fragment component implements it). */
public interface PayCheckFragmentInjector {
    void inject(PayCheckFragment instance);
}
