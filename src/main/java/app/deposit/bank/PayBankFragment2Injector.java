package app.deposit.bank;

/** Hilt's generated member injector of PayBankFragment2 (the fragment component implements it). */
public interface PayBankFragment2Injector {
    void inject(PayBankFragment2 instance);
}
