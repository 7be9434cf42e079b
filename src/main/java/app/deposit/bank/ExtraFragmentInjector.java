package app.deposit.bank;

/** Hilt's generated member injector of PayBankFragment (the fragment component implements it). */
public interface ExtraFragmentInjector {
    void inject(PayBankFragment instance);
}
