/*
 * Gives default bodies for the deposit fragments' inject methods, so FragmentComponentImpl gets
 * them just by listing this interface, with app supplied through ComponentScope. Hilt calls the
 * overload that matches the fragment's type, and for DepositMainFragment and PayQuickMainFragment
 * it calls the separately named methods instead. Four of the methods set a feedback object, and
 * the rest set nothing.
 */
package app.di

import app.deposit.bank.DepositRecordFragmentInjector
import app.deposit.bank.ExtraFragmentInjector
import app.deposit.bank.OtherDepositFragment
import app.deposit.bank.PayBankFragment
import app.deposit.bank.PayBankFragment2
import app.deposit.bank.PayBankFragment2Injector
import app.deposit.bank.PayCheckFragmentInjector
import app.deposit.bank.InBankFragmentInjector
import app.deposit.bank.PayCompanyFragmentInjector
import app.deposit.bank.PayMethodFragmentInjector
import app.deposit.bank.PayExtremelyFastFragmentInjector
import app.deposit.bank.PayExtremelyFastResultInjections
import app.deposit.bank.PayExtremelyFastResultInjector
import bbin.mobile.ui.fragment.deposit.PayExtremelyFastFragment
import bbin.mobile.ui.fragment.deposit.quick.PayQuickMainFragment
import core.app.ui.fragment.deposit.quick.PayQuickFragmentInjector
import bbin.mobile.ui.fragment.deposit.PayExtremelyFastResultFragment
import app.deposit.bank.YourBankFragmentInjector
import app.member.user.GetCommonInfoUseCase
import bbin.mobile.ui.fragment.deposit.PayCheckFragment
import bbin.mobile.ui.fragment.deposit.DepositMainFragment
import bbin.mobile.ui.fragment.deposit.DepositMainFragment_GeneratedInjector
import bbin.mobile.ui.fragment.deposit.InBankFragment
import bbin.mobile.ui.fragment.deposit.PayCompanyFragment
import bbin.mobile.ui.fragment.deposit.PayMethodFragment
import bbin.mobile.ui.fragment.deposit.YourBankFragment
import bbin.mobile.ui.view.feedback.FeedBackImpl

/** The deposit pages' member injectors (Hilt's generated injectors of the deposit area). */
interface DepositInjectors : ComponentScope, ExtraFragmentInjector,
    PayBankFragment2Injector, DepositRecordFragmentInjector, PayCheckFragmentInjector,
    DepositMainFragment_GeneratedInjector, InBankFragmentInjector, PayMethodFragmentInjector,
    YourBankFragmentInjector, PayCompanyFragmentInjector, PayExtremelyFastFragmentInjector, PayExtremelyFastResultInjector,
    PayQuickFragmentInjector {

    /**
     * An empty body leaves the fragment with no injected fields; a field that needs a value has to
     * be set in the matching method here.
     */
    override fun inject(instance: PayBankFragment) {
    }

    override fun inject(instance: PayBankFragment2) {
    }

    override fun inject(instance: OtherDepositFragment) {
    }

    override fun inject(instance: PayCheckFragment) {
        // Each call builds a new FeedBackImpl and GetCommonInfoUseCase, but both use the singleton
        // login and member repositories, so fragments share data sources, not feedback objects.
        instance.feedBack = FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository))
    }

    override fun injectDepositMainFragment(f: DepositMainFragment) {
        f.feedBack = FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository))
    }

    override fun inject(instance: InBankFragment) {
    }

    override fun inject(instance: PayMethodFragment) {
    }

    override fun inject(instance: YourBankFragment) {
    }

    override fun inject(instance: PayCompanyFragment) {
    }

    override fun inject(instance: PayExtremelyFastFragment) {
    }

    override fun inject(instance: PayExtremelyFastResultFragment) {
        // This fragment's feedback is set through PayExtremelyFastResultInjections.injectUser
        // rather than a direct property write; the value passed is built the same way as in the
        // other three.
        PayExtremelyFastResultInjections.injectUser(instance, FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository)))
    }

    override fun injectPayQuickMainFragment(fragment: PayQuickMainFragment) {
        fragment.feedBack = FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository))
    }
}
