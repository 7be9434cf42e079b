package app.deposit.bank;

/** Hilt's generated member injector of OtherDepositFragment (the fragment component implements it). */
public interface DepositRecordFragmentInjector {
    void inject(OtherDepositFragment instance);
}
