package app.di

import app.deposit.bank.DepositRecordFragmentInjector
import app.deposit.bank.ExtraFragmentInjector
import app.deposit.bank.OtherDepositFragment
import app.deposit.bank.PayBankFragment
import app.deposit.bank.PayBankFragment2
import app.deposit.bank.PayBankFragment2Injector
import app.deposit.bank.PayCheckFragmentInjector
import app.member.user.GetCommonInfoUseCase
import bbin.mobile.ui.fragment.deposit.PayCheckFragment
import bbin.mobile.ui.view.feedback.FeedBackImpl

/** The deposit pages' member injectors (Hilt's generated injectors of the deposit area). */
interface DepositInjectors : ComponentScope, ExtraFragmentInjector,
    PayBankFragment2Injector, DepositRecordFragmentInjector, PayCheckFragmentInjector {

    override fun inject(instance: PayBankFragment) {
    }

    override fun inject(instance: PayBankFragment2) {
    }

    override fun inject(instance: OtherDepositFragment) {
    }

    override fun inject(instance: PayCheckFragment) {
        instance.feedBack = FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository))
    }
}
