/*
 * Maps a tab index to the Fragment shown for it, comparing the index with the ordinal of each
 * NavigationTarget. Most targets get either a native fragment built with the target's route or a
 * web fragment named after a DepositPage entry. Deposit and Payfast choose between those two by
 * the shortcut's configured open mode. Any index without a branch yields a blank fragment.
 */
package app.ui.main.tab.page.fragment.factory

import ui.fragment.home.HomeFragment
import bbin.mobile.ui.fragment.blank.BlankFragment
import bbin.mobile.ui.fragment.deposit.DepositMainFragment
import bbin.mobile.ui.fragment.deposit.quick.PayQuickMainFragment
import bbin.mobile.ui.fragment.member.feedback.FeedBackFragment
import bbin.mobile.ui.fragment.member.message.MessageMainFragment
import bbin.mobile.ui.fragment.member.news.NewsFragment
import bbin.mobile.ui.fragment.member.offer.OfferFragment
import bbin.mobile.ui.fragment.member.trans.TransFragment
import bbin.mobile.ui.fragment.withdrawal.WithdrawalFragment
import com.obverio.aio6.v6.ui.fragment.member.MemberFragment
import app.model.DepositPage
import app.model.NavigationTarget
import app.model.Shortcut
import androidx.fragment.app.Fragment
import lib.core.ui.fragment.web.page.WebFragmentFactory

class FragmentFactory : app.ui.maintab.FragmentFactory {
    /**
     * Indexes must be NavigationTarget ordinals, so reordering or inserting entries in that enum
     * changes which fragment each index produces.
     */
    override fun createFragment(index: Int, checkEnable: Boolean?): Fragment {
        val result =
            when (index) {
                NavigationTarget.Home.ordinal -> HomeFragment.newInstance()

                NavigationTarget.Promotion.ordinal -> WebFragmentFactory.newInstance(DepositPage.promotion.name)

                NavigationTarget.Mcenter.ordinal -> MemberFragment.createWithTab(NavigationTarget.Mcenter.route)

                NavigationTarget.Deposit.ordinal -> {
                    // The native deposit screen is used only when the stored mode string equals
                    // FRAGMENT's string form; any other value falls back to the web deposit page.
                    val type = Shortcut.getOpenMode(Shortcut.Deposit.key)
                    if (type == Shortcut.OpenType.FRAGMENT.toString()) DepositMainFragment.newInstance(NavigationTarget.Deposit)
                    else WebFragmentFactory.newInstance(DepositPage.Deposit.name)
                }

                NavigationTarget.Withdrawal.ordinal -> WithdrawalFragment.newInstance(NavigationTarget.Withdrawal)

                NavigationTarget.Payfast.ordinal -> {
                    // Same open-mode rule as Deposit, but keyed on the PayFast shortcut and its
                    // web page.
                    val type = Shortcut.getOpenMode(Shortcut.PayFast.key)
                    if (type == Shortcut.OpenType.FRAGMENT.toString()) PayQuickMainFragment.newInstance(NavigationTarget.Payfast)
                    else WebFragmentFactory.newInstance(DepositPage.PayFast.name)

                }

                NavigationTarget.MyRakeback.ordinal -> WebFragmentFactory.newInstance(DepositPage.Rakeback.name)

                NavigationTarget.Offer.ordinal -> WebFragmentFactory.newInstance(DepositPage.Offer.name)

                NavigationTarget.Interest.ordinal -> WebFragmentFactory.newInstance(DepositPage.Interest.name)

                // Native screens built from a route, such as this one, receive the target's own
                // route rather than a DepositPage name.
                NavigationTarget.MoneySwitch.ordinal ->
                    TransFragment.newInstance(NavigationTarget.MoneySwitch.route)

                NavigationTarget.BetRecord.ordinal -> WebFragmentFactory.newInstance(DepositPage.betRecord.name)


                NavigationTarget.CashRecord.ordinal -> WebFragmentFactory.newInstance(DepositPage.cashRecord.name)

                NavigationTarget.News.ordinal -> NewsFragment.newInstance(NavigationTarget.News.route)

                // 用户消息使用MessageMainFragment
                NavigationTarget.UserMsg.ordinal -> MessageMainFragment.newInstance(NavigationTarget.UserMsg.route)

                NavigationTarget.Loan.ordinal -> WebFragmentFactory.newInstance(DepositPage.Loan.name)

                NavigationTarget.Feedback.ordinal ->
                    FeedBackFragment.newInstance(NavigationTarget.Feedback.route)

                NavigationTarget.OfferCenter.ordinal -> OfferFragment.newInstance(NavigationTarget.OfferCenter.route)

                else -> BlankFragment.newInstance("")
            }
        return result
    }
}
