/*
 * Drives the member-center screen on top of MemberFragmentBase: it picks the toolbar for the tab
 * it was created for, fills the account line, and hides the deposit and bulletin areas for guests.
 * It also routes each menu button id to in-app navigation, a URL page or a maintenance fetch.
 * Observers handed to the base class react to member data, push settings and a VIP flag; the VIP
 * flag sends the user to the home tab of an enclosing MainTabFragment. Guest taps are reported
 * through AnalyticsTracker before dispatch, and every resume logs a profile page view.
 */
package com.obverio.aio6.v6.ui.fragment.member

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import bbin.mobile.data.api.member.user.CommonInfoResponse
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.data.source.local.basic.MemberEntity
import bbin.mobile.data.source.local.basic.PushSwitchEntity
import app.casino.activity.CasinoActivity
import app.ui.member.di.MemberFragmentBase
import app.databinding2.FragmentMemberBinding
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import com.game6.`in`.r1.R
import app.model.DepositPage
import app.model.NavigationTarget
import app.model.ObserverAdapter
import app.model.Shortcut
import app.model.StorageKey
import app.navigation.promotion.AnalyticsTracker
import app.navigation.promotion.MemberSection
import app.di.AppConfig
import app.dialog2.BaseUserLevelDialog

class MemberFragment : MemberFragmentBase() {

    /**
     * The emitted flag value is not read; any emission switches the parent to its home tab, and
     * nothing happens when the parent is not a MainTabFragment.
     */
    private val vipFlagObserver = ObserverAdapter<Boolean> { isVipFlag ->
        val parentFragment = parentFragment
        if (parentFragment is MainTabFragment) {
            parentFragment.selectHomeTab()
        }
    }

    /**
     * Guests and a null entity both pass null to updateVipStates; otherwise any null link in
     * basicData, vipData or vipInfo also yields null.
     */
    private val memberObserver = Observer<MemberEntity?> { userEntity ->
        updateVipStates(if (viewModel.isGuest() || userEntity == null) null else userEntity.basicData?.vipData?.vipInfo)
    }

    /**
     * Returning true consumes every touch on the view it is set on, so nothing beneath that
     * overlay receives clicks or scrolls.
     */
    object TouchBlocker : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true // 攔截手勢，禁止點擊與滑動
        }
    }

    companion object {

        /**
         * The tab key is stored in the arguments Bundle, which the framework keeps across fragment
         * recreation.
         */
        fun createWithTab(tabKey: String): MemberFragment {
            return MemberFragment().apply {
                arguments = Bundle().apply {
                    putString(StorageKey.MainTabKey.name, tabKey)
                }
            }
        }

    }

    /**
     * Only the toolbar type differs between the two branches: the Mcenter route gets
     * MEMBER_CENTER, and any other route gets MEMBER_BACK_HOME_BALANCE.
     */
    override fun refreshUserInfo() {

        this.setToolBarConfig(ToolBarConfig(type = ToolBarType.GONE))
        if (this.mainTab == NavigationTarget.Mcenter.route) {
            this.setToolBarConfig(
                ToolBarConfig(
                    title = getString(R.string.member_center_tilte),
                    type = ToolBarType.MEMBER_CENTER,
                    style = ToolBarStyle.MEMBER
                )
            )
        } else {
            this.setToolBarConfig(
                ToolBarConfig(
                    title = getString(R.string.member_center_tilte),
                    type = ToolBarType.MEMBER_BACK_HOME_BALANCE,
                    style = ToolBarStyle.MEMBER
                )
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        binding.contentContainer.touchOverlay.setOnTouchListener(TouchBlocker)

        // For example, an account "demo" shows as "demo@" followed by AppConfig.separator.
        val account = viewModel.getAccount() + "@" + AppConfig.separator
        binding.tvAccount.text = account

        if (viewModel.isGuest()) {
            binding.clDepositMenu.visibility = View.GONE
            binding.tvMessageBulletin.visibility = View.GONE
        }
    }

    override fun onPageSelected(viewId: Int) {
        // Tracking runs only for guests, and the click is dispatched afterwards whether or not it
        // was tracked.
        if (viewModel.isGuest()) trackPageEvent(viewId)
        when (viewId) {
            R.id.btnPersonal -> mainViewModel.navigateToFragment(R.id.personalFragment)
            R.id.btnDeposit -> mainViewModel.handleAction(Shortcut.Deposit.key, null, null, null)
            // This button triggers a maintenance fetch on the view model instead of navigating
            // directly.
            R.id.btnTrans -> viewModel.fetchEmergencyMaintain()
            R.id.btnFeedBack -> mainViewModel.navigateToFragment(R.id.feedBackFragment)
            R.id.btnWithdrawal -> mainViewModel.navigateToFragment(R.id.withdrawalFragment)
            R.id.btnPushNotification -> mainViewModel.navigateToFragment(R.id.pushNotificationSettingFragment)
            R.id.btnNews -> mainViewModel.navigateToFragment(R.id.newsFragment)
            R.id.btnBetList -> mainViewModel.openUrl(DepositPage.betRecord.name)
            R.id.btnGetOffer -> mainViewModel.openUrl(DepositPage.OfferVip.name)
            R.id.btnGameMessage -> mainViewModel.openUrl(DepositPage.gameNews.name)
            R.id.btnProcessingOrder -> mainViewModel.openUrl(DepositPage.ProcessingDeposit.name)
            R.id.btnMiviRa -> mainViewModel.openUrl(DepositPage.effectiveBetting.name)
            R.id.btnDealingList -> mainViewModel.openUrl(DepositPage.cashRecord.name)
            R.id.btnLimit -> mainViewModel.openUrl(DepositPage.betInfo.name)
            R.id.btnMessage -> mainViewModel.navigateToFragment(R.id.messageMainFragment)
            R.id.btnWelfare -> mainViewModel.navigateToFragment(R.id.offerFragment)
        }
    }

    /**
     * Only the ten ids listed here map to a route; others, such as deposit, feedback, withdrawal,
     * offer or welfare, fall to the empty string and send no event.
     */
    private fun trackPageEvent(viewId: Int) {
        val route = when (viewId) {
            R.id.btnPersonal -> MemberSection.BasicInfo.route
            R.id.btnPushNotification -> MemberSection.PushNotify.route
            R.id.btnNews -> MemberSection.News.route
            R.id.btnBetList -> MemberSection.BetRecord.route
            R.id.btnProcessingOrder -> MemberSection.ProcessingDeposit.route
            R.id.btnMiviRa -> MemberSection.MiviRa.route
            R.id.btnDealingList -> MemberSection.TransRecord.route
            R.id.btnLimit -> MemberSection.LimitAmount.route
            R.id.btnMessage -> MemberSection.UserMsg.route
            R.id.btnGameMessage -> MemberSection.Announcement.route
            else -> ""
        }

        if (route.isNotEmpty()) {
            AnalyticsTracker.trackPage(as_router = route, isClick = true)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackPage(as_router = Shortcut.Profile.key)
    }

    override fun getPushSwitchObserver() = ObserverAdapter<PushSwitchEntity> {
        // The button shows only when swMain equals exactly "Y" and the user is not a guest; any
        // other value hides it.
        binding.btnPushNotification.visibility =
            if (it.swMain == "Y".toString() && !viewModel.isGuest()) View.VISIBLE else View.GONE
    }

    override fun getVipFlagObserver() = vipFlagObserver

    override fun getMemberObserver() = memberObserver

    /**
     * The user-level dialog the base class asks for is built as a CasinoActivity around the given
     * activity.
     */
    override fun createDialog(activity: Activity): BaseUserLevelDialog {
        return CasinoActivity(activity)
    }

    override fun bindSiteInfo(binding: FragmentMemberBinding, site: CommonInfoResponse.Site) {

    }

}
