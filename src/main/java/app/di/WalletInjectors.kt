/*
 * Gives the wallet fragments' generated injector methods default bodies that set their fields from
 * the app component; only the withdrawal fragment receives a dependency.
 */
package app.di

import bbin.mobile.ui.fragment.member.trans.TransFragment
import bbin.mobile.ui.fragment.member.trans.TransFragment_GeneratedInjector
import app.member.user.GetCommonInfoUseCase
import bbin.mobile.ui.fragment.withdrawal.DispensingSendFragment
import bbin.mobile.ui.fragment.withdrawal.DispensingSendFragment_GeneratedInjector
import bbin.mobile.ui.fragment.withdrawal.WithdrawalFragment
import bbin.mobile.ui.fragment.withdrawal.WithdrawalFragment_GeneratedInjector
import bbin.mobile.ui.view.feedback.FeedBackImpl

/** The wallet area's fragment injectors: the withdrawal tab's feedback button. */
interface WalletInjectors : ComponentScope, TransFragment_GeneratedInjector, WithdrawalFragment_GeneratedInjector,
    DispensingSendFragment_GeneratedInjector {
    /**
     * Assigns nothing to the fragment.
     */
    override fun injectTransFragment(transFragment: TransFragment) {
    }

    override fun injectWithdrawalFragment(withdrawalFragment: WithdrawalFragment) {
        // Each injection builds a new FeedBackImpl over a GetCommonInfoUseCase that pairs the
        // login and member repositories.
        withdrawalFragment.feedBack = FeedBackImpl(GetCommonInfoUseCase(app.loginRepository, app.memberRepository))
    }

    override fun injectDispensingSendFragment(dispensingSendFragment: DispensingSendFragment) {
    }
}
