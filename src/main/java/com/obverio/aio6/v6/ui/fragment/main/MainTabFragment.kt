/*
 * Builds and drives the main screen's bottom navigation bar and bottom drawer from view-model
 * data. observeViewModel wires the LiveData streams: footer menus rebuild the bar through
 * setupMenu, config emissions reload the drawer, selectedIndex retitles the money-switch item, and
 * tabSelection requests are routed to a tab, the member screen or logout. setupMenu uses each
 * NavigationTarget's ordinal as the menu item id and keys custom entries by title hash, and its
 * selection listener decides visibility, login checks and external links. The ordered item ids are
 * saved to and restored from instance state under "fragmentsID". onDestroyView resets the per-view
 * flags, so a recreated view registers its observers again.
 */
package com.obverio.aio6.v6.ui.fragment.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.children
import androidx.core.view.forEach
import app.annotation.Orientation
import app.annotation.SupportedOrientations
import app.fragment.factory.MainTabFragmentBase
import app.fragment.factory.MainTabFragmentFactory
import app.model.ObserverAdapter
import app.model.Shortcut
import app.navigation.promotion.AnalyticsTracker
import app.model.NavigationTarget
import app.ui.maintab.FragmentFactory
import bbin.mobile.data.api.login.getEllipsisForLongWords
import bbin.mobile.data.source.local.config.FooterMenuEntity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.game6.`in`.r1.R

@SupportedOrientations(Orientation.PORTRAIT)
class MainTabFragment: MainTabFragmentBase() {

    /**
     * Last tapped item other than Service. onResume reports it to AnalyticsTracker again with the
     * extra false argument.
     */
    private var selectedMenuItem: MenuItem? = null
    /**
     * Menu item ids in menu order. They are refilled on the first main-tab build, restored in
     * onCreate and written out in onSaveInstanceState.
     */
    private val fragmentIds = mutableListOf<Int>()
    /**
     * Ensures the tabSelection observer is added only once per view, even though footerMenus may
     * emit many times. onDestroyView resets it so the next view registers again.
     */
    private var tabSelectionObserved = false

    /**
     * The drawer is bound to mainViewModel and starts closed. For an API hall group it is hidden
     * entirely, and setupMenu hides it again after every rebuild.
     */
    override fun initViews() {
        binding.bottomDrawer.setViewModel(mainViewModel)
        binding.bottomDrawer.closeDrawer()
        if (tabViewModel.isApiHallGroup) {
            binding.bottomDrawer.visibility = View.GONE
        }
    }



    override fun getFragmentFactory(): FragmentFactory {
        return MainTabFragmentFactory()
    }

    /**
     * The select-for-you section is shown only when the ids contain the string "5" and the group
     * is not an API hall group. For example, ["1","5"] in a non-API group gives true. Each call
     * adds a new observer to the LiveData returned by getCasinoLobby.
     */
    fun updateDrawer(drawerLobbyIds: List<String>) {
        val showSelectForYouTab = drawerLobbyIds.contains("5") && !tabViewModel.isApiHallGroup
        tabViewModel.getCasinoLobby(drawerLobbyIds).observe(viewLifecycleOwner) {
            binding.bottomDrawer.loadMap(it, showSelectForYouTab)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each account emission is handed to mainViewModel.
        tabViewModel.accountSource.observe(viewLifecycleOwner) {
            mainViewModel.setAccount(it)
        }

        // The side menu reloads on every emission, including null or empty ones. The bottom bar is
        // rebuilt only when the list has entries, so an empty emission keeps the previous bar.
        tabViewModel.footerMenus.observe(viewLifecycleOwner) { menus ->
            mainViewModel.loadSideMenu()

            if (!menus.isNullOrEmpty()) {
                setupMenu(menus)
            }

            // Select the requested tab if it is in the menu, otherwise open the member center or the login flow
            if (!tabSelectionObserved) {
                tabSelectionObserved = true
            // The requested id is matched against the menu as it stands at the time of the
            // emission. A match sets selectedItemId, which fires the listener installed in
            // setupMenu. A loginResult of null counts as not logged in.
            mainViewModel.tabSelection.observe(viewLifecycleOwner, ObserverAdapter { selection ->
                val menuItems = binding.navView.menu.children.filter { it.itemId == selection }

                if (menuItems.count() > 0) {
                    binding.navView.selectedItemId = selection
                } else if (selection == NavigationTarget.Mcenter.ordinal){
                    if (tabViewModel.loginResult.value == true) {
                        navController?.navigate(R.id.action_mainTabFragment_to_memberFragment)
                    } else {
                        mainViewModel.onLogoutClicked()
                    }
                } else {
                    mainViewModel.onLogoutClicked()
                }

            })
            }
        }

        tabViewModel.config.observe(viewLifecycleOwner) {
            // Each config emission reloads the bottom drawer with the config's casino order (its
            // lobby ids).
            it?.let{ updateDrawer(it.configData.order.CASINO.order)}
        }

        // A true guide-dialog event is turned into the Profile shortcut action. False is ignored.
        tabViewModel.guideDialog.observe(viewLifecycleOwner, ObserverAdapter{  showGuideDialog ->
            if(showGuideDialog){
                mainViewModel.handleAction(Shortcut.Profile.key, null, null, null)
            }
        })

        // Only indexes 0 and 1 change anything: 1 retitles the money-switch item to
        // recycle_balance and 0 to trans. Both titles are cut by getEllipsisForLongWords(4),
        // matching the titles setupMenu gives.
        mainViewModel.selectedIndex.observe(viewLifecycleOwner) {
            if (it == 0 || it == 1) {
                binding.navView.menu.run {
                    (0 until this.size()).forEach { i ->
                        val menuitem = this.getItem(i)
                        if (menuitem.itemId == NavigationTarget.MoneySwitch.ordinal) {
                            menuitem.title = (if (it == 1) {
                                getString(R.string.recycle_balance)
                            } else {
                                getString(R.string.trans)
                            }).getEllipsisForLongWords(4)
                        }
                    }
                }
            }
        }
    }

    /**
     * This fires the selection listener only if a Home item exists in the current menu.
     */
    fun selectHomeTab() {
        binding.navView.selectedItemId = NavigationTarget.Home.ordinal
    }

    // 設置底部nav bar
    private fun setupMenu(list: List<FooterMenuEntity>?) {
        // A null or empty list returns before menu.clear(), so the bar keeps its previous items
        // and listener.
        if (list == null || list.isEmpty()) {
            return
        }

        with(binding.navView) {
            // clear menu
            menu.clear()

            // 添加選單項
            list.forEachIndexed { index, menuItem ->
                val menuTitle = menuItem.title.getEllipsisForLongWords(4)
                // Each route is mapped to a pair of (NavigationTarget ordinal used as the item id,
                // selector icon). Because the ids are ordinals, tabSelection, currentSelectItemId
                // and the listener's when branches all compare against them. An unknown route
                // falls back to the title's hashCode and the empty selector. Mcenter, Login and
                // Logout share the login icon.
                val iconId = when(menuItem.item) {
                    NavigationTarget.Home.route -> Pair(
                        NavigationTarget.Home.ordinal,
                        R.drawable.selector_ic_home)
                    NavigationTarget.Promotion.route -> Pair(
                        NavigationTarget.Promotion.ordinal,
                        R.drawable.selector_ic_promotion)
                    NavigationTarget.Service.route -> Pair(
                        NavigationTarget.Service.ordinal,
                        R.drawable.selector_ic_service)
                    NavigationTarget.Mcenter.route -> Pair(
                        NavigationTarget.Mcenter.ordinal,
                        R.drawable.selector_ic_login)
                    NavigationTarget.Deposit.route -> Pair(
                        NavigationTarget.Deposit.ordinal,
                        R.drawable.selector_ic_deposit)
                    NavigationTarget.Withdrawal.route -> Pair(
                        NavigationTarget.Withdrawal.ordinal,
                        R.drawable.selector_ic_withdraw)
                    NavigationTarget.Payfast.route -> Pair(
                        NavigationTarget.Payfast.ordinal,
                        R.drawable.selector_ic_payfast)
                    NavigationTarget.MyRakeback.route -> Pair(
                        NavigationTarget.MyRakeback.ordinal,
                        R.drawable.selector_ic_rakeback)
                    NavigationTarget.Offer.route -> Pair(
                        NavigationTarget.Offer.ordinal,
                        R.drawable.selector_ic_welfare)
                    NavigationTarget.Interest.route -> Pair(
                        NavigationTarget.Interest.ordinal,
                        R.drawable.selector_ic_inwallet)
                    NavigationTarget.MoneySwitch.route -> Pair(
                        NavigationTarget.MoneySwitch.ordinal,
                        R.drawable.selector_ic_trans_money)
                    NavigationTarget.BetRecord.route -> Pair(
                        NavigationTarget.BetRecord.ordinal,
                        R.drawable.selector_ic_bet_list)
                    NavigationTarget.CashRecord.route -> Pair(
                        NavigationTarget.CashRecord.ordinal,
                        R.drawable.selector_ic_dealing_list)
                    NavigationTarget.News.route -> Pair(
                        NavigationTarget.News.ordinal,
                        R.drawable.selector_ic_news)
                    NavigationTarget.UserMsg.route -> Pair(
                        NavigationTarget.UserMsg.ordinal,
                        R.drawable.selector_ic_message)
                    NavigationTarget.Login.route -> Pair(
                        NavigationTarget.Login.ordinal,
                        R.drawable.selector_ic_login)
                    NavigationTarget.Logout.route -> Pair(
                        NavigationTarget.Logout.ordinal,
                        R.drawable.selector_ic_login)
                    NavigationTarget.Join.route -> Pair(
                        NavigationTarget.Join.ordinal,
                        R.drawable.selector_ic_join)
                    NavigationTarget.Loan.route -> Pair(
                        NavigationTarget.Loan.ordinal,
                        R.drawable.selector_ic_loan)
                    NavigationTarget.Feedback.route -> Pair(
                        NavigationTarget.Feedback.ordinal,
                        R.drawable.selector_ic_feedback)
                    NavigationTarget.OfferCenter.route -> Pair(
                        NavigationTarget.OfferCenter.ordinal,
                        R.drawable.selector_ic_discount)
                    else -> Pair(menuItem.title.hashCode(), R.drawable.selector_nav_empty)
                }

                // A custom entry always uses its title hashCode as the id, whatever its route. The
                // listener's else branch looks the entry up by that same hash to find its link.
                if (menuItem.isCustom == "Y") {//自建导航栏
                    val customId = menuItem.title.hashCode()
                    menu.add(0, customId, index, menuTitle)
                    val crossFadeFactory = DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build()
                    // The icon load is tied to this fragment through Glide.with. The callbacks
                    // look the item up again by id because a later rebuild may have cleared the
                    // menu. In that case findItem returns null and nothing is set.
                    Glide.with(this@MainTabFragment).load(menuItem.iconUrl)
                        .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                        .placeholder(R.drawable.selector_nav_empty)
                        .error(R.drawable.selector_nav_empty)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                val menuItem = binding.navView.menu.findItem(customId)
                                menuItem?.setIcon(R.drawable.selector_nav_empty)
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                val menuItem = binding.navView.menu.findItem(customId)
                               menuItem?.icon = resource
                            }

                            // Left empty, so a cleared load leaves the last icon on the item.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                } else { //系統自帶的導航欄
                    // A built-in entry is added with its ordinal id, its list position as order,
                    // and its selector drawable.
                    menu.add(
                        0, iconId.first, index, menuTitle)?.apply {
                        setIcon(iconId.second)
                    }
                }
            }

            // Only the first main-tab build resets tabFragments and refills fragmentIds from the
            // new menu. Later rebuilds keep the ids restored in onCreate.
            if (tabViewModel.isFirstMainTab) {

                if (menu.size() > 0) {
                    fragmentIds.clear()
                    tabFragments.clear()
                    menu.forEach {
                        fragmentIds.add(it.itemId)
                    }
                }
            }

            // selectTab runs before the visibility changes. For Home in an API hall group,
            // clApiBottom replaces the bar and the bar becomes INVISIBLE, so it keeps its layout
            // space. For Mcenter both are GONE. Home does not touch the drawer; that is left to
            // updateDrawerVisibility.
            setOnNavigationItemSelectedListener { item ->
                selectTab(item.itemId)
                if (item.itemId == NavigationTarget.Home.ordinal) {
                    binding.navView.visibility = View.VISIBLE
                    if (tabViewModel.isApiHallGroup) {
                        binding.clApiBottom.visibility = View.VISIBLE
                        binding.navView.visibility = View.INVISIBLE
                    }
                } else if (item.itemId == NavigationTarget.Mcenter.ordinal) {
                    binding.bottomDrawer.visibility = View.GONE
                    binding.navView.visibility = View.VISIBLE
                    if (tabViewModel.isApiHallGroup) {
                        binding.clApiBottom.visibility = View.GONE
                        binding.navView.visibility = View.GONE
                    }
                } else {
                    binding.bottomDrawer.visibility = View.GONE
                    binding.navView.visibility = View.VISIBLE
                }

                // Service is excluded because it only opens a URL and returns false, so it never
                // becomes the selected item.
                if (item.itemId != NavigationTarget.Service.ordinal) {
                    selectedMenuItem = item
                }
                // Every tap is reported with the item's order, id and title, including taps that
                // return false.
                AnalyticsTracker.trackBottomNavigationClick(item.order, item.itemId,
                    item.title.toString())
                when(item.itemId) {
                    NavigationTarget.Home.ordinal, NavigationTarget.Promotion.ordinal, NavigationTarget.Payfast.ordinal -> {
                        // The tab is selected by the tapped item's own id, which always matches
                        // the current menu even after a rebuild.
                        selectTabById(item.itemId)
                    }
                    // Returning false keeps the previously selected item highlighted while the
                    // service URL opens.
                    NavigationTarget.Service.ordinal -> {
                        openServiceUrl(tabViewModel.onlineServiceUrl.value)
                        return@setOnNavigationItemSelectedListener false
                    }
                    NavigationTarget.Offer.ordinal, NavigationTarget.Interest.ordinal,
                    NavigationTarget.MoneySwitch.ordinal, NavigationTarget.BetRecord.ordinal,
                    NavigationTarget.CashRecord.ordinal, NavigationTarget.News.ordinal,
                    NavigationTarget.UserMsg.ordinal,  NavigationTarget.Mcenter.ordinal,
                    NavigationTarget.Deposit.ordinal, NavigationTarget.Withdrawal.ordinal,
                    NavigationTarget.MyRakeback.ordinal,
                    NavigationTarget.Loan.ordinal, NavigationTarget.Feedback.ordinal,
                    NavigationTarget.OfferCenter.ordinal-> {
                        // For these targets, checkLoginThen selects the tab when the user is
                        // logged in and otherwise navigates to the login fragment. Either way the
                        // listener returns true, so the tapped item is highlighted.
                        mainViewModel.checkLoginThen({ selectTabById(item.itemId) },
                            { mainViewModel.navigateToFragment(R.id.action_mainTabFragment_to_loginFragment) })
                    }
                    // Login and Logout both go through onLogoutClicked, as do missing tabSelection
                    // targets.
                    NavigationTarget.Login.ordinal -> {
                        mainViewModel.onLogoutClicked()
                    }
                    NavigationTarget.Logout.ordinal -> {
                        mainViewModel.onLogoutClicked()
                    }
                    NavigationTarget.Join.ordinal -> {
                        mainViewModel.navigateToRegister()
                    }
                    else -> {//自建导航栏
                        list.find { it.title.hashCode() == item.itemId }?.let {
                            val url = if (it.link.startsWith("http://") || it.link.startsWith("https://")) it.link else "http://${it.link}"
                            openServiceUrl(url)
                            return@setOnNavigationItemSelectedListener false
                        }
                    }
                }
                return@setOnNavigationItemSelectedListener true
            }

            // For an API hall group, the stored selection is restored only if that id exists in
            // the new menu. The visibility then mirrors what the listener does for Home and
            // Mcenter.
            if (tabViewModel.isApiHallGroup) {
                binding.bottomDrawer.visibility = View.GONE
                val menuItem = this.menu.children.filter { it.itemId == tabViewModel.currentSelectItemId }
                if (menuItem.count() > 0) {
                    binding.navView.selectedItemId = tabViewModel.currentSelectItemId
                }
                if (tabViewModel.currentSelectItemId == NavigationTarget.Home.ordinal) {
                    binding.clApiBottom.visibility = View.VISIBLE
                    binding.navView.visibility = View.INVISIBLE
                } else if (tabViewModel.currentSelectItemId == NavigationTarget.Mcenter.ordinal) {
                    binding.clApiBottom.visibility = View.GONE
                    binding.navView.visibility = View.GONE
                }
            }

            // select default menu
            if (tabViewModel.isFirstMainTab) {
                // The flag is cleared before selecting Home, so later rebuilds take the else
                // branch.
                tabViewModel.isFirstMainTab = false
                selectHomeTab()
            } else {
                // The stored item is reselected only when no unhandled tabSelection request is
                // pending and the stored id is not -1. A pending request is left to the
                // tabSelection observer instead.
                val selection = mainViewModel.tabSelection.value
                if ((selection == null || selection.hasBeenHandled()) && tabViewModel.currentSelectItemId != -1) {
                    selectNavItem(tabViewModel.currentSelectItemId)
                }
            }
        }
    }
    /**
     * Saved ids replace the list. A missing or empty "fragmentsID" entry leaves it empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            fragmentIds.clear()
            val ids = savedInstanceState.getIntegerArrayList("fragmentsID")
            if (!ids.isNullOrEmpty())
                fragmentIds.addAll(ids)
        }
    }

    /**
     * The fields are reset and the analytics page-enter session is closed before the view is torn
     * down.
     */
    override fun onDestroyView() {
        selectedMenuItem = null
        tabSelectionObserved = false
        AnalyticsTracker.closePageEnterSession()
        super.onDestroyView()
    }

    /**
     * The drawer is closed on every resume. The last non-Service item is reported again with the
     * extra false argument.
     */
    override fun onResume() {
        super.onResume()
        binding.bottomDrawer.closeDrawer()
        selectedMenuItem?.let {
            AnalyticsTracker.trackBottomNavigationClick(it.order, it.itemId,
                it.title.toString(), false)
        }
    }

    /**
     * Only a non-empty list is written, so onCreate finds the key missing and keeps the list
     * empty.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (fragmentIds.isNotEmpty())
            outState.putIntegerArrayList("fragmentsID", ArrayList(fragmentIds))
        super.onSaveInstanceState(outState)
    }

    /**
     * The drawer is shown only when requested and the current selection is Home. Every other case
     * hides it.
     */
    fun updateDrawerVisibility(show: Boolean) {
        binding.bottomDrawer.visibility =
            if (show && tabViewModel.currentSelectItemId == NavigationTarget.Home.ordinal)  View.VISIBLE else  View.GONE
    }

    /**
     * Setting the id fires the selection listener only when the current menu contains that id.
     */
    fun selectNavItem(menuId: Int) {
        binding.navView.selectedItemId = menuId
    }

}
