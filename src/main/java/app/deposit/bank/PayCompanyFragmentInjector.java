package app.deposit.bank;

import bbin.mobile.ui.fragment.deposit.PayCompanyFragment;

/** Hilt's generated member injector of PayCompanyFragment (the fragment component implements it). */
public interface PayCompanyFragmentInjector {
    void inject(PayCompanyFragment instance);
}
