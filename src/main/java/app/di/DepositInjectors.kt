package app.di

import app.deposit.bank.DepositRecordFragmentInjector
import app.deposit.bank.ExtraFragmentInjector
import app.deposit.bank.OtherDepositFragment
import app.deposit.bank.PayBankFragment
import app.deposit.bank.PayBankFragment2
import app.deposit.bank.PayBankFragment2Injector

/** The deposit pages' member injectors (Hilt's generated injectors of the deposit area). */
interface DepositInjectors : ComponentScope, ExtraFragmentInjector,
    PayBankFragment2Injector, DepositRecordFragmentInjector {

    override fun inject(instance: PayBankFragment) {
    }

    override fun inject(instance: PayBankFragment2) {
    }

    override fun inject(instance: OtherDepositFragment) {
    }
}
