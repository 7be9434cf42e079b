/*
 * Drives the main screen's shell: the toolbar, the left and right drawers, full-screen switching
 * and a URL popup, all fed by LiveData on mainViewModel. onCreate registers observers for progress
 * visibility, error messages and the URL list. initViews wires the toolbar and drawer buttons to
 * navigation, drawer opening, analytics and view-model calls. initData observes toolBarConfig and
 * rebuilds the toolbar on each emission in a fixed order: hide every toolbar child, show what
 * config.type needs, colour bars by config.style, then adjust for login state, so each later step
 * overrides the earlier ones. The remaining overrides push full-screen, account and balance state
 * into the drawers and toolbar.
 */
package com.obverio.aio6.v6.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import app.navigation.promotion.AnalyticsTracker
import app.model.NavigationTarget
import app.model.ObserverAdapter
import app.model.ResourceUtils
import app.model.Shortcut
import app.di.AppConfig
import app.core.ui.dialog.UrlPopup
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.data.source.local.config.SideMenuEntity
import bbin.mobile.ui.fragment.deposit.DepositMainFragment
import bbin.mobile.ui.fragment.member.trans.TransFragment
import com.obverio.aio6.v6.ui.fragment.game.GameFragment
import com.game6.`in`.r1.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Holds the popup currently on screen, if any, so a new URL emission or onDestroy can dismiss
     * it; null when nothing is showing or after onDestroy.
     */
    private var urlPopup: UrlPopup? = null

    /**
     * Sets the starting toolbar layout: the API-side view is hidden and the logo is centred at a
     * fixed size taken from the dp_133 by dp_41 dimens. observeLoginState later replaces these
     * params whenever progressVisible emits.
     */
    override fun configureToolbar() {
        // Toolbar 配置初始化
        viewBinding.toolbar.apply {
            apiRight.visibility = View.GONE
            // The WRAP_CONTENT sizes given to the constructor are replaced by the fixed dimens on
            // the next two lines; only the params type and gravity field are kept.
            val params = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT)
            params.width = ResourceUtils.getDimenPx(R.dimen.dp_133)
            params.height = ResourceUtils.getDimenPx(R.dimen.dp_41)
            params.gravity = Gravity.CENTER
            ivLogo.layoutParams = params
            tvTitle.gravity = Gravity.CENTER
        }
    }

    fun addDrawerListener() {
        // Only the closed event is tracked. Slide, open and state-change callbacks are empty
        // because DrawerListener requires all four methods.
        viewBinding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {}
            override fun onDrawerClosed(drawerView: View) {
                // 左/右侧边栏关闭埋点
                AnalyticsTracker.GameTracker.trackDrawerClosed()
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    /**
     * Despite the name, this observes progressVisible. true shows apiRight and start-aligns both
     * logo and title; false hides apiRight and centres them. The balance label is hidden on every
     * emission regardless of the value.
     */
    fun observeLoginState() {
        mainViewModel.progressVisible.observe(this, Observer{ visible ->
            val toolbar = viewBinding.toolbar
            toolbar.tvBalance.visibility = View.GONE
            val params = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT)
            params.width = ResourceUtils.getDimenPx(R.dimen.dp_133)
            params.height = ResourceUtils.getDimenPx(R.dimen.dp_41)
            params.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            if (visible) {
                toolbar.apiRight.visibility = View.VISIBLE
                toolbar.tvTitle.gravity = Gravity.CENTER_VERTICAL or Gravity.START
                toolbar.ivLogo.layoutParams = params
            } else {
                // The shared params start as CENTER_VERTICAL|START; this branch replaces the
                // gravity so the logo sits centred horizontally instead.
                params.gravity = Gravity.CENTER_HORIZONTAL
                toolbar.apiRight.visibility = View.GONE
                toolbar.tvTitle.gravity = Gravity.CENTER
                toolbar.ivLogo.layoutParams = params
            }
        })
    }

    fun observeSearch(){
        // Each error emission is forwarded to handleAction as its second argument, with true as
        // the third; the key and last argument stay null.
        mainViewModel.errorMessage.observe(this, ObserverAdapter { err ->
            mainViewModel.handleAction(null, err, true, null)
        }
        )
    }

    /**
     * Keeps at most one popup open: any previous popup is dismissed before a new one is built for
     * the latest URL list.
     */
    fun observeUrlPopup() {
        mainViewModel.esbPlusUrls.observe(this, ObserverAdapter { urls ->
            urlPopup?.dismiss()
            // On confirmation the popup opens the ESB-plus URLs, then runs the same logout call as
            // the drawer's logout button, then closes itself, in that order.
            urlPopup = UrlPopup(this) {
                mainViewModel.openEsbPlus(urls)
                mainViewModel.onLogoutClicked()
                urlPopup?.dismiss()
            }
            urlPopup!!.show()
        })
    }

    /**
     * Returns GONE only when apiHallGroup holds a resource whose data is exactly true; a null
     * LiveData value, null data or false all give VISIBLE. The toolbar branches that show the
     * balance use this so API-hall users never see it.
     */
    fun computeBalanceVisibility(): Int {
        val isApiHallGroup = mainViewModel.apiHallGroup.value?.data == true
        return if (isApiHallGroup) View.GONE else View.VISIBLE
    }
    /**
     * super.onCreate must run first so the base class's viewBinding and mainViewModel are ready
     * before these observers touch them. The observers are bound to this activity's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeLoginState()
        observeUrlPopup()
        observeSearch()
    }
    override fun getThemeName(): String = "6"

    override fun initViews() {
        viewBinding.toolbar.apply {
            btnLeftDrawer.setOnClickListener {
                showWebViewCacheSize()
                updateGiveBackVisibility()
                // The drawer view is looked up by id inside the toolbar apply block;
                // showWebViewCacheSize and updateGiveBackVisibility are called before the drawer
                // opens.
                viewBinding.drawerLayout.openDrawer(findViewById<View>(R.id.drawerLeft))
                // 左侧边栏开启埋点
                AnalyticsTracker.GameTracker.trackLeftDrawerOpen()
            }
            btnToolbarBack.setOnClickListener {
                findNavController(R.id.nav_host_fragment).popBackStack()
            }
            btnToolbarClose.setOnClickListener {
                findNavController(R.id.nav_host_fragment).popBackStack()
            }
            btnToolbarHome.setOnClickListener {
                // Pops every destination above mainTabFragment while keeping it (inclusive =
                // false), then selects the Home tab by its enum ordinal so the tab bar matches.
                findNavController(R.id.nav_host_fragment).popBackStack(R.id.mainTabFragment, false)
                mainViewModel.setTabSelection(NavigationTarget.Home.ordinal)
            }
            tvBalance.setOnClickListener {
                viewBinding.drawerLayout.openDrawer(findViewById<View>(R.id.drawerRight))
                // 右侧边栏开启埋点
                AnalyticsTracker.GameTracker.trackRightDrawerOpen()
            }
            tvFullScreen.setOnClickListener {
                setFullScreenView(true, true)
            }
        }

        viewBinding.btnCloseFullScreen.setOnClickListener {
            setFullScreenView(false, true)
        }

        viewBinding.drawerLeft.btnCloseDrawer.setOnClickListener { viewBinding.drawerLayout.closeDrawers() }
        viewBinding.drawerRight.btnCloseRightDrawer.setOnClickListener { viewBinding.drawerLayout.closeDrawers() }

        viewBinding.drawerRight.btnDeposit.setOnClickListener {
            viewBinding.drawerLayout.closeDrawers()
            // GameFragment triggers a deposit only when its game code differs from the string
            // named online_deposite. An open DepositMainFragment does nothing, so a second deposit
            // page is not opened. Any other screen triggers the deposit.
            when (val current = getCurrentChildFragment()) {
                is GameFragment -> if (current.getGameCode() != mainViewModel.getStringByName("online_deposite")) {
                    mainViewModel.handleAction(Shortcut.Deposit.key, null, null, null)
                }
                is DepositMainFragment -> {

                }
                else -> mainViewModel.handleAction(Shortcut.Deposit.key, null, null, null)
            }
        }

        viewBinding.drawerRight.btnRefresh.setOnClickListener {
            // The progress bar is shown before the refresh request so the user sees the balance
            // loading.
            viewBinding.drawerRight.progressBar.visibility = View.VISIBLE
            mainViewModel.refreshBalance()
        }

        viewBinding.drawerRight.btnTrans.setOnClickListener {
            viewBinding.drawerLayout.closeDrawers()
            // Navigates only when the transfer screen is not already current, so repeated taps
            // don't stack duplicate TransFragment entries.
            if (getCurrentChildFragment() !is TransFragment) {
                findNavController(R.id.nav_host_fragment).navigate(R.id.transFragment)
            }
        }

        // Does the same as btnTrans. onFullScreenToggled decides which of the two buttons is
        // visible.
        viewBinding.drawerRight.btnFreeTrans.setOnClickListener {
            viewBinding.drawerLayout.closeDrawers()
            if (getCurrentChildFragment() !is TransFragment) {
                findNavController(R.id.nav_host_fragment).navigate(R.id.transFragment)
            }
        }

        viewBinding.drawerLeft.btnLogout.setOnClickListener {
            viewBinding.drawerLayout.closeDrawers()
            // The tracking event and logout call are handed to addDrawerCloseAction rather than
            // run directly after the drawers start closing.
            addDrawerCloseAction {
                AnalyticsTracker.GameTracker.trackEvent("click_logout")
                mainViewModel.onLogoutClicked()
            }
        }

        addDrawerListener()
        setupRightDrawer(viewBinding)

        setupSideMenu(viewBinding)
    }

    override fun initData() {
        // Runs on every toolBarConfig emission and rebuilds the toolbar from scratch, so each
        // branch below must make visible every view it needs.
        mainViewModel.toolBarConfig.observe(this, Observer { config ->
            val toolbar = viewBinding.toolbar
            applyToolBarConfig(config)

            // 先隐藏 tlMain 的所有子视图
            toolbar.apply {
                // Hiding all tlMain children first stops buttons shown for the previous config
                // from leaking into the next one; for example, btnToolbarClose stays hidden unless
                // ONLY_CLOSE turns it back on.
                for (i in 0 until tlMain.childCount) {
                    tlMain.getChildAt(i).visibility = View.GONE
                }
                appbar.visibility = View.VISIBLE
                // The title width is reset to dp_150 on every emission because ONLY_BACK widens it
                // to dp_250; without the reset, later configs would keep the wide title.
                tvTitle.layoutParams.width = ResourceUtils.getDimenPx(R.dimen.dp_150)
            }

            // The close-full-screen button is hidden for every config; only the full-screen calls
            // can bring it back.
            viewBinding.btnCloseFullScreen.visibility = View.GONE

            when (config.type) {
                ToolBarType.MAIN -> {
                    toolbar.apply {
                        ivLogo.visibility = View.GONE
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = getString(R.string.app_name)
                        btnLeftDrawer.visibility = View.VISIBLE
                                tvBalance.visibility = computeBalanceVisibility()
                        btnLeftDrawer.setBackgroundResource(R.drawable.ic_btn_navbar_function_n)
                        tvBalance.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.normal_text_v1))
                        // For API-hall users, MAIN and LEAVE pass true to setStatusBar, while
                        // ONLY_LEAVE and MEMBER_CENTER pass false.
                        if (mainViewModel.apiHallGroup.value?.data == true) {
                            mainViewModel.setStatusBar(true)
                        }
                    }

                }

                ToolBarType.BACK -> {
                    toolbar.apply {
                        btnToolbarBack.visibility = View.VISIBLE
                        btnToolbarBack.setBackgroundResource(R.drawable.ic_chevron_left_black_24dp)
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = config.title
                        tvBalance.visibility = computeBalanceVisibility()
                        tvBalance.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                    }
                }

                ToolBarType.GONE -> {
                    toolbar.apply {
                        appbar.visibility = View.GONE
                        tvBalance.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                    }
                }

                ToolBarType.ONLY_BACK -> {
                    toolbar.apply {
                        btnToolbarBack.visibility = View.VISIBLE
                        btnToolbarBack.setBackgroundResource(R.drawable.ic_chevron_left_black_24dp)
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = config.title
                        tvTitle.layoutParams.width = ResourceUtils.getDimenPx(R.dimen.dp_250)
                        tvBalance.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                    }
                }

                ToolBarType.ONLY_TITLE -> {
                    toolbar.apply {
                        btnToolbarBack.visibility = View.GONE
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = config.title
                        tvBalance.visibility = View.GONE
                    }
                }

                ToolBarType.LEAVE -> {
                    toolbar.apply {
                        btnToolbarBack.visibility = View.VISIBLE
                        btnToolbarBack.setBackgroundResource(R.drawable.ic_leave)
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = config.title
                        tvBalance.visibility = computeBalanceVisibility()
                        tvBalance.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                        if (mainViewModel.apiHallGroup.value?.data == true) {
                            mainViewModel.setStatusBar(true)
                        }
                    }
                }

                ToolBarType.ONLY_LEAVE -> {
                    toolbar.apply {
                        btnToolbarBack.visibility = View.VISIBLE
                        btnToolbarBack.setBackgroundResource(R.drawable.ic_leave)
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = config.title
                        tvBalance.visibility = View.GONE
                        tvBalance.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                        if (mainViewModel.apiHallGroup.value?.data == true) {
                            mainViewModel.setStatusBar(false)
                        }
                    }
                }

                ToolBarType.MEMBER_CENTER -> {
                    toolbar.apply {
                        btnToolbarBack.visibility = View.GONE
                        btnToolbarHome.visibility = View.VISIBLE
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = config.title
                        tvBalance.visibility = computeBalanceVisibility()
                        tvBalance.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                        if (mainViewModel.apiHallGroup.value?.data == true) {
                            mainViewModel.setStatusBar(false)
                        }
                    }
                }

                ToolBarType.MEMBER_BACK_HOME -> {
                    toolbar.apply {
                        btnToolbarBack.visibility = View.VISIBLE
                        btnToolbarHome.visibility = View.VISIBLE
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = config.title
                        tvBalance.visibility = View.GONE
                        btnToolbarBack.setBackgroundResource(R.drawable.ic_chevron_left_black_24dp)
                        // This white status bar can still be replaced by the style block below,
                        // which runs after this branch and sets its own status bar colour for
                        // COMMON and MEMBER styles.
                        window.setStatusBarColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                    }
                }

                ToolBarType.MEMBER_BACK_HOME_BALANCE -> {
                    toolbar.apply {
                        btnToolbarBack.visibility = View.VISIBLE
                        btnToolbarHome.visibility = View.VISIBLE
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = config.title
                        tvBalance.visibility = computeBalanceVisibility()
                        btnToolbarBack.setBackgroundResource(R.drawable.ic_chevron_left_black_24dp)
                        tvBalance.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                    }
                }

                ToolBarType.ONLY_CLOSE -> {
                    toolbar.apply {
                        btnToolbarBack.visibility = View.GONE
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = config.title
                        tvBalance.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                        btnToolbarClose.visibility = View.VISIBLE
                    }
                }

                ToolBarType.TITLE_BALANCE -> {
                    toolbar.apply {
                        btnToolbarBack.visibility = View.GONE
                        btnToolbarHome.visibility = View.GONE
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = config.title
                        tvBalance.visibility = computeBalanceVisibility()
                        tvBalance.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                    }
                }

                ToolBarType.BACK_TITLE_FULLSCREEN -> {
                    toolbar.apply {
                        btnToolbarBack.visibility = View.VISIBLE
                        btnToolbarBack.setBackgroundResource(R.drawable.ic_chevron_left_black_24dp)
                        btnToolbarHome.visibility = View.GONE
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.text = config.title
                        tvBalance.visibility = View.GONE
                        tvFullScreen.visibility = View.VISIBLE
                        tvFullScreen.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                    }
                    viewBinding.toolbar.appbar.setBackgroundResource(R.drawable.color_bar_main)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.blue_theme)
                    // Full-screen state comes from the config itself here, unlike the toolbar
                    // button, which always requests full screen.
                    setFullScreenView(config.isFullScreen)
                }

                else -> {}
            }

            // 应用 ToolBar Style
            when (config.style) {
                ToolBarStyle.COMMON -> {
                    toolbar.apply {
                        appbar.setBackgroundResource(R.color.red_theme_toolbar)

                        // 如果系统版本大于等于 6.0，就动态配置StatusBarColor 和浅色状态栏
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // On Android 6.0 and later, statusBarColor only takes effect once the
                            // translucent flag is cleared and the window is allowed to draw system
                            // bar backgrounds.
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window.statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.red_theme_toolbar)
                            window.decorView.systemUiVisibility = (
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                        } else {
                            window.statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.red_theme_toolbar)
                        }
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    }
                }
                ToolBarStyle.MEMBER -> {
                    toolbar.apply {
                        appbar.setBackgroundResource(R.color.member_center_toolbar)

                        // 如果系统版本大于等于 6.0，就动态配置StatusBarColor 和浅色状态栏
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window.statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.member_center_toolbar)
                            window.decorView.systemUiVisibility = (
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                        } else {
                            window.statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.member_center_toolbar)
                        }
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    }
                }

                else -> {}
            }

            // Applied last so it overrides the type branches: when logged out, the balance becomes
            // INVISIBLE even if computeBalanceVisibility gave VISIBLE, and the logout button is
            // hidden. A null login value leaves both views as the branches set them.
            mainViewModel.mutableLoggedIn.value?.let { isLoggedIn ->
                if (!isLoggedIn) {
                    toolbar.tvBalance.visibility = View.INVISIBLE
                    viewBinding.drawerLeft.btnLogout.visibility = View.INVISIBLE
                } else {
                    viewBinding.drawerLeft.btnLogout.visibility = View.VISIBLE
                }
            }

        })
    }

    override fun onFullScreenToggled(isFullScreen: Boolean) {
        // A null or empty menu becomes a new empty list, so mapIndexed yields an empty list and
        // setSideMenu receives no entries.
        val sideMenus = if (mainViewModel.sideMenu.value.isNullOrEmpty()) {
            mutableListOf<SideMenuEntity>()
        } else {
            mainViewModel.sideMenu.value as MutableList<SideMenuEntity>
        }
        if (isFullScreen) {
            // postValue sets selectedIndex asynchronously: 1 in full screen, 0 otherwise. The
            // right drawer switches between the free-transfer and transfer buttons to match.
            mainViewModel.selectedIndex.postValue(1)
            viewBinding.drawerRight.btnFreeTrans.visibility = View.VISIBLE
            viewBinding.drawerRight.btnTrans.visibility = View.GONE
            // Only entries whose item is money_switch are rebuilt, with the recycle_balance label
            // and both leading fields set to AppConfig.separator; the new entity is also written
            // back into sideMenus at the same index. Example: [a, money_switch, b] keeps a and b
            // and replaces index 1.
            mainViewModel.setSideMenu(sideMenus.mapIndexed { index, it ->
                if (it.item == "money_switch") {
                    SideMenuEntity(
                        AppConfig.separator, AppConfig.separator, it.isCustom, it.item, it.link,
                        getString(R.string.recycle_balance)
                    ).also { entity -> sideMenus[index] = entity }
                } else {
                    it
                }
            })
        } else {
            mainViewModel.selectedIndex.postValue(0)
            viewBinding.drawerRight.btnFreeTrans.visibility = View.GONE
            viewBinding.drawerRight.btnTrans.visibility = View.VISIBLE
            // Same rebuild as the full-screen branch, but the money_switch entry is labelled with
            // R.string.trans.
            mainViewModel.setSideMenu(sideMenus.mapIndexed { index, it ->
                if (it.item == "money_switch") {
                    SideMenuEntity(
                        AppConfig.separator, AppConfig.separator, it.isCustom, it.item, it.link,
                        getString(R.string.trans)
                    ).also { entity -> sideMenus[index] = entity }
                } else {
                    it
                }

            })
        }
    }

    /**
     * Dismisses any popup still showing and clears the reference before the base class tears down,
     * so the popup does not outlive the activity.
     */
    override fun onDestroy() {
        urlPopup?.dismiss()
        urlPopup = null
        super.onDestroy()
    }

    override fun showErrorMessage(account: String) {
        // The account is joined to AppConfig.separator with an @ between them; for account abc the
        // result is abc@ followed by the separator. The same text goes to the left drawer and the
        // toolbar's API account label.
        val designated = "$account@${AppConfig.separator}"
        viewBinding.drawerLeft.tvDrawerAccount.text = designated
        viewBinding.toolbar.tvApiAccount.text = designated
    }

    override fun updateTotalBalance(totalBalance: Double) {
        // super runs first, and the toolbar labels then copy whatever text the right drawer's
        // total-balance view holds, so they mirror that text rather than formatting totalBalance
        // themselves.
        super.updateTotalBalance(totalBalance)
        viewBinding.toolbar.tvApiBalance.text = viewBinding.drawerRight.tvTotalBalanceContent.text
        viewBinding.toolbar.tvBalance.text = viewBinding.drawerRight.tvTotalBalanceContent.text
    }
}
