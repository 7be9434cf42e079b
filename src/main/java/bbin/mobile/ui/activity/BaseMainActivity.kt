/*
 * Serves as the shared base of the app's main screen. It binds a layout with two drawers and a
 * toolbar, and in onCreate it subscribes to the view model's observables. Each emitted event
 * becomes a dialog, a drawer or toolbar change, or a Navigation component move on
 * nav_host_fragment. Game requests flow from navigationEvent into forwardGameConfig, which picks
 * between an external browser, routeGameLaunch for SDK kinds, and the in-app game destination.
 * Error, logout, network and message dialogs share the shownMessages set so the same text is not
 * stacked twice. Intents are read both at creation and in onNewIntent for domain, session id and
 * push payload data.
 */
package bbin.mobile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import app.databinding2.ActivityMainBinding as MainActivityBinding
import app.di.AppConfig
import app.navigation2.NavigationAction
import app.navigation2.SafeClickListener
import app.error.ErrorMapper
import bbin.mobile.common.game.Rd3GameHelper
import bbin.mobile.common.helper.GameTracker
import app.navigation.promotion.PromotionUrlBuilder
import app.navigation2.launchOnMain
import app.core.common.model.BundleKey
import bbin.mobile.common.util.DeepLinkLogin
import app.model.EventObserver
import bbin.mobile.common.util.FileUtils
import bbin.mobile.common.util.GameNaviAction
import bbin.mobile.common.util.InterestWalletState
import bbin.mobile.common.util.MenuLink
import app.model.NaviAction
import app.model.NumberFormatter
import app.model.PortParser
import app.util.ViewUtils
import bbin.mobile.data.api.deposit.FreeTransferWalletResponse
import bbin.mobile.data.api.home.AwardAdvResponse
import bbin.mobile.data.api.lobby.BlockChainResponse
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.data.source.local.balance.BalanceEntity
import bbin.mobile.data.source.local.login.UserLoginEntity
import app.login.usecase.UserLoginListProvider as GetUserLoginInfoUseCase
import bbin.mobile.extension.pushNotification.PushNotificationHelper
import bbin.mobile.extension.utils.FixedLinearLayoutManager
import bbin.mobile.extension.utils.NetworkUtils
import bbin.mobile.ui.common.ActivityNavigator
import bbin.mobile.ui.common.CommonDialog
import bbin.mobile.ui.common.MainNavigator
import bbin.mobile.ui.common.Rd3GameLauncher
import bbin.mobile.ui.common.XbbCasinoLauncher
import app.login.pattern.LoginFragment
import com.obverio.aio6.v6.ui.fragment.login.LoginSelectFragment
import bbin.mobile.ui.fragment.account.reset.ResetPwdFragment
import app.ui.game.BaseGameFragment
import bbin.mobile.ui.fragment.login.ForgetPwdFragment
import bbin.mobile.ui.fragment.main.drawer.BalanceListOnDrawerAdapter
import bbin.mobile.ui.fragment.main.drawer.SideMenuAdapter
import bbin.mobile.ui.view.GameWebView
import bbin.mobile.ui.widget.dialog.AwardAdvDialog
import app.dialog2.MessageDialog
import com.game6.`in`.r1.R
import com.brirotix.xbbcasinosdk.XBBCasinoGameManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import org.json.JSONException
import org.json.JSONObject
import rd3.game.sdk.Rd3GameManager
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Subclasses must supply showErrorMessage, onFullScreenToggled and getThemeName. The lateinit
 * managers and use case must be assigned before code reads them, otherwise Kotlin throws
 * UninitializedPropertyAccessException, for example on rd3GameManager in routeGameLaunch.
 */
abstract class BaseMainActivity : BaseActivity<MainActivityBinding>() {

    lateinit var rd3GameManager: Rd3GameManager
    lateinit var getUserLoginInfoUseCase: GetUserLoginInfoUseCase
    lateinit var xbbCasinoGameManager: XBBCasinoGameManager

    /**
     * Built on first use by getSideMenuAdapter and reused afterwards, so every sideMenu emission
     * feeds one adapter instance.
     */
    private val sideMenuAdapterLazy = lazy { SideMenuAdapter(mainViewModel) }

    /**
     * Holds whichever ActivityNavigator was set last. onCreate sets a MainNavigator first and then
     * replaces it with the view model's navigator, so getLoader returns the latter.
     */
    private var navigator: ActivityNavigator? = null

    /**
     * One-shot payload read by forwardGameConfig. When it holds a BlockChainResponse.Table for
     * game kind "75", its link replaces the game URL and the field is reset to null.
     */
    private var dataPassed: Any? = null

    /** 是否需要點兩次back以退出app */
    var exitConfirmEnabled: Boolean = true
    /**
     * Set by the first back press on an empty back stack and cleared two seconds later by a
     * coroutine. A second press while it is true logs out and exits.
     */
    private var exitHintShown = false

    /**
     * Texts of dialogs now on screen. Each text is added before its dialog shows and removed in
     * that dialog's dismiss callback, so an event repeating the same text is dropped while the
     * first dialog stays open.
     */
    private val shownMessages = mutableSetOf<String>()

    /**
     * Returns null until onCreate has assigned a navigator.
     */
    fun getLoader(): ActivityNavigator? = navigator

    /**
     * The observers rely on binding and mainViewModel from BaseActivity already being usable.
     * handleIntent gets false here, so a session id in the launching intent is only stored for a
     * later login and never forces the login screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GameTracker.setActivity(WeakReference<Activity>(this))

        PushNotificationHelper.init(applicationContext)
        // Each domain delivered by the push registration callback is stored through the view
        // model.
        PushNotificationHelper.register(this) {
            mainViewModel.insertDomain(it)
        }

        initRd3Manager()

        binding.lifecycleOwner = this
        // The drawers cannot be swiped open; they open only through the events handled in
        // observeDrawerToggles.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        initNavigator()

        // Overrides the MainNavigator that initNavigator has just set.
        setNavigator(mainViewModel.navigator)

        observeNavigationEvents()
        observeErrorDialog()
        observeMessageDialog()
        observeLogoutEvents()
        // a login while the app shows opens the push socket again, which then logs in with the member's session
        mainViewModel.isLoggedIn.observe(this, Observer {
            if (it && lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) mainViewModel.connectPush()
        })
        observeBundleEvents()
        observeDrawerToggles()
        observeAwardAdv()
        observeVipCountdown()
        setToolbarLogo()
        observeDrawerState()
        initData()
        observeBackButton()
        observeFullScreenFlag()
        observeTotalBalance()
        observeErrorMessage()
        observeSideMenu()
        PortParser.init(applicationContext)
        showBuildDate()
        setupBalanceRefresh()
        handleIntent(intent, false)
        handleDeepLink(intent)
        // Keeps the display on for as long as this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Starts with a GONE toolbar config and an empty title until a screen supplies its own
        // config.
        mainViewModel.setToolBarConfig(ToolBarConfig("", ToolBarType.GONE, ToolBarStyle.COMMON))
    }

    fun initRd3Manager() {
        // Passes the SIM operator code of the telephony service to GameTracker.
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        GameTracker.setSimOperator(manager.simOperator)
    }

    fun setupBalanceRefresh() {
        binding.apply {
            // Pull-to-refresh shows the drawer's progress bar and requests fresh balances. The
            // swipe spinner stops at once, and the progress bar is hidden again when balanceList
            // emits in observeDrawerState.
            drawerRight.balanceSwipeRefresh.setOnRefreshListener {
                drawerRight.progressBar.visibility = View.VISIBLE
                mainViewModel.refreshBalances()
                drawerRight.balanceSwipeRefresh.isRefreshing = false
            }
        }
    }

    fun observeTotalBalance() {
        // Each balanceText emission writes the same text into the total, interest wallet and game
        // balance fields. It also empties the per-game list with an empty game code; later
        // balanceList, interestWallet or gameBalance events overwrite these values.
        mainViewModel.balanceText.observe(this, Observer {
            binding.drawerRight.tvTotalBalanceContent.text = it
            binding.drawerRight.tvInterestWalletContent.text = it
            binding.drawerRight.tvTotalGameBalanceContent.text = it

            binding.drawerRight.rvBalance.also { rv ->
                (rv.adapter as BalanceListOnDrawerAdapter).setData(emptyList(), "")
            }
        })
    }

    /**
     * Positive amounts go through NumberFormatter with the currency appended. Zero or negative
     * amounts become a fixed "0.00" plus the currency; for example -5.0 shows "0.00 " followed by
     * the currency.
     */
    open fun updateTotalBalance(balance: Double) {
        val totalBalance = if (balance > 0) NumberFormatter.format(balance.toString()) + " ${mainViewModel.currency}" else "0.00 ${mainViewModel.currency}"
        binding.drawerRight.tvTotalBalanceContent.text = totalBalance
    }

    fun observeMessageDialog() {
        // Each map supplies "content", an optional "title" and an optional "cbConfirm". A map
        // without content shows nothing, and content already on screen is skipped through
        // registerMessage.
        mainViewModel.dialogEvent.observe(this, Observer { map ->
            val messageDialog = CommonDialog(this)
            messageDialog.setSingleButton()
            map["content"]?.let { content ->
                if (!registerMessage(content)) {
                    messageDialog.setMessage(content)
                    map["title"]?.let { title ->
                        messageDialog.setTitle(title)
                    }

                    messageDialog.setOnDismiss {
                        shownMessages.remove(content)
                    }

                    // Only the value "popBack" adds an action on confirm, which pops the current
                    // nav destination; any other value does nothing extra.
                    messageDialog.setOnConfirm {
                        if (map["cbConfirm"] == "popBack") {
                            findNavController(R.id.nav_host_fragment).popBackStack()
                        }
                    }

                    messageDialog.show()
                }
            }

        })
    }

    /**
     * The dialog appears only when showDialog carries true and vipCountdown already holds a value.
     * Its action routes to the profile screen, and the view model is told the countdown has been
     * shown once.
     */
    fun observeVipCountdown() {
        mainViewModel.showDialog.observe(this, EventObserver<Boolean> {
            if (it) {
                mainViewModel.vipCountdown.value?.let { value ->
                    val messageDialog = MessageDialog(this)
                    messageDialog.setData(value, mainViewModel.vipCountdownSeconds)
                    messageDialog.setAction {
                        mainViewModel.navigateToFragment(MenuLink.Profile.direction())
                    }
                    messageDialog.show()
                    mainViewModel.setVipCountdownShownOnce(true)
                }
            }
        })
    }

    fun observeBackButton() {
        // A null handler restores the default back action of popping the nav stack. A non-null
        // handler replaces it and receives the clicked view. Both are wrapped in
        // SafeClickListener.
        mainViewModel.viewClick.observe(this, Observer {
            if (it == null) {
                binding.toolbar.btnBack.setOnClickListener(SafeClickListener {
                    findNavController(R.id.nav_host_fragment).popBackStack()
                })
            } else {
                binding.toolbar.btnBack.setOnClickListener(SafeClickListener { view ->
                    it(view)
                })
            }
        })
    }

    fun observeErrorMessage() {
        // Unlike the EventObserver subscriptions, this observer reads the wrapped message with
        // peekContent on every emission it receives.
        mainViewModel.errorMessage.observe(this, Observer {
            showErrorMessage(it.peekContent())
        })
    }

    fun applyToolBarConfig(it: ToolBarConfig) {

    }

    open fun observeDrawerState() {
        // A true value shows the interest wallet and game balance rows and the deposit button on
        // the right drawer; false hides all five views.
        mainViewModel.drawerRight.observe(this, EventObserver<Boolean> {
            binding.drawerRight.apply {
                tvInterestWalletTitle.visibility = if (it) View.VISIBLE else View.GONE
                tvInterestWalletContent.visibility = if (it) View.VISIBLE else View.GONE
                tvTotalGameBalanceTitle.visibility = if (it) View.VISIBLE else View.GONE
                tvTotalGameBalanceContent.visibility = if (it) View.VISIBLE else View.GONE
                btnDeposit.visibility = if (it) View.VISIBLE else View.GONE
            }

        })

        // Each emission is a pair of balances and wallet response. The progress bar started by
        // pull-to-refresh is hidden, the list is redrawn, and the wallet's enable flag is passed
        // to onFullScreenToggled.
        mainViewModel.balanceList.observe(this, Observer {
            val (list, response) = it
            binding.drawerRight.progressBar.visibility = View.GONE
            updateBalanceList(list, response)
            onFullScreenToggled(response.enable)
        })

        mainViewModel.interestWallet.observe(this, EventObserver<InterestWalletState> {
            updateInterestWallet(it)
        })

        mainViewModel.totalBalanceUpdate.observe(this, EventObserver<Double> {
            updateTotalBalance(it)
        })

        mainViewModel.gameBalance.observe(this, EventObserver<Double> {
            updateGameBalance(it)
        })
    }


    fun observeAwardAdv() {
        // With more than one advert, a dialog lists them and each item opens through the view
        // model. Otherwise the first advert's event_url, when present, gets a utm source for the
        // type given in url and opens under AppConfig.webUrl with the advert name as title.
        mainViewModel.awardAdv.observe(this, EventObserver<Pair<List<AwardAdvResponse.AwardAdvEntity>, String?>> {
            val (advs, url) = it
            if (advs.size > 1) {
                AwardAdvDialog(this, url).apply {
                    setData(advs)
                    setOnItemClick { url, name ->
                        mainViewModel.openUrl(url, name)
                    }
                    show()
                }

                return@EventObserver
            }
            advs[0].event_url?.let {
                val path = PromotionUrlBuilder.withUtmSourceForType(it, url)
                mainViewModel.openUrl("${AppConfig.webUrl}$path", advs[0].name.orEmpty())
            }
        })
    }

    fun getCurrentChildFragment(): Fragment {
        // Returns the first child of the primary navigation fragment, which is the screen the nav
        // host shows. It requires that fragment to exist and to have at least one child, otherwise
        // it throws.
        return this.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
    }

    /** Returns true when the message is already being shown. */
    private fun registerMessage(msg: String): Boolean {
        // The add also records a new message, so every caller that shows it must remove it on
        // dismiss; otherwise that text stays suppressed.
        return !shownMessages.add(msg)
    }

    fun checkNetworkConnection() {
        // With no connection, a system-message dialog appears unless the same network error text
        // is already shown. onResume calls this on every return to the foreground.
        if (!NetworkUtils.isNetworkConnected(this)) {
            val msg = getString(R.string.errNetwork)

            if (registerMessage(msg)) {
                return
            }
            CommonDialog(this).apply {
                setMessage(msg)
                setTitle(getString(R.string.SystemMsg))
                setOnDismiss {
                    shownMessages.remove(msg)
                }
                setSingleButton()
                show()
            }
        }
    }

    /**
     * Sizes the logo from the dp_133 and dp_41 dimension resources and centers both logo and
     * title. handleLoginNavigation reapplies this before going to login.
     */
    open fun configureToolbar() {
        binding.toolbar.apply {
            ivLogo.layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                width = ViewUtils.getDimensionPx(R.dimen.dp_133)
                height = ViewUtils.getDimensionPx(R.dimen.dp_41)
                gravity = Gravity.CENTER
            }
            tvTitle.gravity = Gravity.CENTER
        }
    }

    /**
     * Subclasses decide how a plain error text is presented; observeErrorMessage feeds it.
     */
    abstract fun showErrorMessage(msg: String)

    open fun showBuildDate() {
        // Shows the fixed build label in the left drawer only when AppConfig.getAppMode() is at
        // most 2.
        if (AppConfig.getAppMode() <= 2) {
            binding.drawerLeft.tvBuildDate.text = "v20210906.19"
        }
    }

    /**
     * Attaches a fresh SideMenuAdapter that is separate from the lazy one; the first sideMenu
     * emission in observeSideMenu swaps in the lazy adapter. The give-back button closes the left
     * drawer before routing to the feedback screen.
     */
    fun setupSideMenu(binding: MainActivityBinding) {
        val sideMenuLayoutManager = FixedLinearLayoutManager(this)
        binding.drawerLeft.rvSideMenuContent.layoutManager = sideMenuLayoutManager

        val sideMenuAdapter = SideMenuAdapter(mainViewModel)
        binding.drawerLeft.rvSideMenuContent.adapter = sideMenuAdapter

        binding.drawerLeft.imGiveBack.setOnClickListener {
            mainViewModel.setLeftDrawerOpen(false)
            mainViewModel.navigateToFragment(R.id.feedBackFragment)
        }
    }

    fun updateGiveBackVisibility() {
        // Visibility follows isFeedbackEnabled() only at call time and is not observed, so a
        // caller must run this again after that value changes.
        binding.drawerLeft.imGiveBack.visibility = if (mainViewModel.isFeedbackEnabled()) View.VISIBLE else View.GONE
    }

    fun getSideMenuAdapter(): SideMenuAdapter = sideMenuAdapterLazy.value

    fun observeSideMenu() {
        // Reassigning the adapter on each emission makes sure the lazy adapter replaces whatever
        // setupSideMenu attached before data is set.
        mainViewModel.sideMenu.observe(this, Observer {
            binding.drawerLeft.rvSideMenuContent.apply {
                adapter = getSideMenuAdapter()
                getSideMenuAdapter().setData(it)
            }
        })
    }

    fun showWebViewCacheSize() {
        // Measures the private "webview" directory, which getDir creates when absent, formats the
        // byte total and shows it in the side menu.
        val webCacheFile = getDir("webview", Context.MODE_PRIVATE)
        val size = FileUtils.getFolderSize(webCacheFile)
        val folderSize = FileUtils.formatSize(size)
        getSideMenuAdapter().setCacheSize(folderSize)
    }

    fun observeDrawerToggles() {
        // Any openRightDrawer event opens the right drawer, whatever its boolean. toggleLeftDrawer
        // opens the left drawer on true and closes it on false.
        mainViewModel.openRightDrawer.observe(this, EventObserver<Boolean> {
            binding.drawerLayout.openDrawer(findViewById<View>(R.id.drawerRight))
        })

        mainViewModel.toggleLeftDrawer.observe(this, EventObserver<Boolean> {
            if (it) {
                binding.drawerLayout.openDrawer(findViewById<View>(R.id.drawerLeft))
            } else binding.drawerLayout.closeDrawer(findViewById<View>(R.id.drawerLeft))
        })
    }

    fun observeLogoutEvents() {
        // A logout reason clears the session at once, before any user input. A dialog then follows
        // whose confirm logs the passive-logout event and calls logout. A reason whose text is
        // already displayed is ignored entirely, so the session is not cleared again while that
        // dialog is open.
        mainViewModel.logoutEvent.observe(this, Observer {
            val msg = ErrorMapper.getErrorMessage(it, this)
            if (registerMessage(msg)) {
                return@Observer
            }
            mainViewModel.clearUserSession()

            CommonDialog(this).apply {
                setOnDismiss {
                    shownMessages.remove(msg)
                }
                setOnConfirm {
                    GameTracker.logEvent("passively_logout")
                    mainViewModel.logout()
                }
                setMessage(msg)
                show()
            }
        })
    }

    fun observeFullScreenFlag() {
        mainViewModel.hasFullScreenPage.observe(this, Observer { hasFullScreenPage ->
            onFullScreenToggled(hasFullScreenPage)
        })
    }



    /**
     * Receives values both from hasFullScreenPage and from the wallet enable flag in the
     * balanceList observer.
     */
    abstract fun onFullScreenToggled(show: Boolean)

    /** Full screen hides the status bar as well. */
    private fun applyFullScreen(fullScreen: Boolean) {
        if (fullScreen) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Going full screen hides the app bar, at once or animated, shows the close button and sets
     * the window flag; leaving it reverses each step. Example: setFullScreenView(true) with
     * animated false sets appbar to GONE and btnCloseFullScreen to VISIBLE.
     */
    fun setFullScreenView(fullScreen: Boolean, animated: Boolean = false) {
        binding.apply {
            if (fullScreen) {
                if (animated) {
                    ViewUtils.animateVisibility(toolbar.appbar, false)
                } else toolbar.appbar.visibility = View.GONE

                btnCloseFullScreen.visibility = View.VISIBLE

                applyFullScreen(true)
            } else {
                if (animated) {
                    ViewUtils.animateVisibility(toolbar.appbar, true)
                } else toolbar.appbar.visibility = View.VISIBLE

                btnCloseFullScreen.visibility = View.GONE

                applyFullScreen(false)
            }
        }
    }



    fun observeErrorDialog() {
        // The duplicate check runs on the mapped text before literal backslash-n pairs become line
        // breaks, so the set stores and later removes the unconverted string.
        mainViewModel.errorInfo.observe(this, Observer {
            val msg = ErrorMapper.getErrorMessage(it, this)

            if (registerMessage(msg)) {
                return@Observer
            }

            CommonDialog(this).apply {
                setMessage(msg.replace("\\n", "\n"))
                setTitle(getString(R.string.SystemMsg))

                setOnDismiss {
                    shownMessages.remove(msg)
                }

                setSingleButton()
                show()
            }
        })
    }

    fun initNavigator() {
        setNavigator(MainNavigator(this))
    }

    fun observeNavigationEvents() {
        // NavigateNothing pops one destination, and the other three action types go to game
        // config, SDK or plain fragment handling. Any other action is ignored.
        mainViewModel.navigationEvent.observe(this, EventObserver<NavigationAction> {
            when {
                it == NavigationAction.NavigateNothing -> {
                    findNavController(R.id.nav_host_fragment).popBackStack()
                }
                it is NavigationAction.NavigateWebView -> {
                    forwardGameConfig(it.gameConfig)
                }
                it is NavigationAction.NavigateSDKFragment -> {
                    forwardCasinoRequest(it.gameNaviAction)
                }
                it is NavigationAction.NavigateFragment -> {
                    forwardNavigation(it.naviAction)
                }
            }
        })
    }

    fun observeBundleEvents() {
        // Each bundle event leads to login through handleLoginNavigation, with the bundle as the
        // login screen's arguments.
        mainViewModel.bundleNavigation.observe(this, EventObserver<Bundle> {
            handleLoginNavigation(it)
        })
    }

    override fun onBackPressed() {
        // Counts entries in the nav host's child fragment manager. The double-press exit logic
        // applies only at zero; otherwise the default back handling runs.
        val backStackEntryCount = this
            .supportFragmentManager
            .primaryNavigationFragment!!.childFragmentManager.backStackEntryCount
        Timber.d("backStackEntryCount count $backStackEntryCount")
        if (backStackEntryCount == 0) {
            if (exitConfirmEnabled) {
                if (exitHintShown) {
                    // A second press within the two-second window logs out and then finishes
                    // through the default back handling.
                    mainViewModel.logout()
                    super.onBackPressed()
                } else {
                    exitHintShown = true
                    showSnackbar(getString(R.string.pressback_exit_hint))
                    // Resets the hint after two seconds, so a later press counts as the first
                    // again.
                    launchOnMain {
                        delay(2000L)
                        setExitHintShown(false)
                    }
                }
            } else {
                // With confirmation turned off, this press only re-arms it, so the next press at
                // the root shows the hint again.
                exitConfirmEnabled = true
            }
        } else super.onBackPressed()
    }

    /**
     * Releases the game web view, resets the toolbar and clears game state before adjusting the
     * stack by current screen. From ForgetPwd or ResetPwd it pops back to loginFragment, which
     * stays, without using the bundle. On LoginFragment it stops. From LoginSelect it pops that
     * screen and opens login. From anything else it pops through mainTabFragment inclusive and
     * opens login with the bundle.
     */
    open fun handleLoginNavigation(it: Bundle) {
        GameWebView.release()
        configureToolbar()

        mainViewModel.clearGameState()

        val currentFragment = getCurrentChildFragment()
        if (currentFragment is ForgetPwdFragment || currentFragment is ResetPwdFragment) {
            // pop back to login to prevent duplicate login page
            findNavController(R.id.nav_host_fragment).popBackStack(R.id.loginFragment, false)
        } else if (currentFragment is LoginFragment) {
            return
        } else if (currentFragment is LoginSelectFragment) {
            findNavController(R.id.nav_host_fragment).popBackStack(R.id.loginSelectFragment, true)
            findNavController(R.id.nav_host_fragment).navigate(R.id.loginFragment, it)
        } else {
            // pop back to home page to reset home page state and prevent duplicate login page
            findNavController(R.id.nav_host_fragment).popBackStack(R.id.mainTabFragment, true)
            findNavController(R.id.nav_host_fragment).navigate(R.id.loginFragment, it)
        }

    }

    fun navigateToGame(bundle: Bundle) {
        findNavController(R.id.nav_host_fragment).navigate(R.id.gameFragment, bundle)
    }

    fun openExternalUrl(url: String) {
        // Hands the URL to any app that can view it; a failure such as ActivityNotFoundException
        // is logged instead of crashing the activity.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun applyDomainFromJson(json: String) {
        // Parses the push payload as JSON and stores its "addDomain" value when present; malformed
        // JSON is only printed.
        try {
            val mainObject = JSONObject(json)

            if (mainObject.has("addDomain")) {
                val addDomain = mainObject.getString("addDomain")
                mainViewModel.insertDomain(addDomain)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun forwardGameConfig(config: GameConfig) {
        // Marks the launch as not complete, then writes the theme name directly into the config's
        // own cookie map when that map is not empty.
        mainViewModel.setLaunchComplete(false)
        if (config.cookies.isNotEmpty()) {
            (config.cookies as MutableMap<String, String>)["theme"] = getThemeName()
        }
        var extras = bundleOf(BundleKey.GameConfig.name to config)
        // A null gameKind goes straight to the in-app game. For kind "75" with a Table in
        // dataPassed, the config is rebuilt with AppConfig.webUrl + link + "&AIO=6" and dataPassed
        // is cleared; for example link "/t?id=1" becomes webUrl + "/t?id=1&AIO=6". The later
        // checks run in order: external kind, then outside-open with a non-empty original
        // config.url, then SDK kind, then in-app.
        when (val kind = config.gameKind) {
            null -> navigateToGame(extras)
            else -> {
                var url = config.url
                if (kind == "75") {
                    val table = dataPassed as? BlockChainResponse.Table
                    if (table != null) {
                        url = "${AppConfig.webUrl}${table.link}&AIO=6"
                        setDataPassed()
                        // update url
                        extras = bundleOf(
                            BundleKey.GameConfig.name to GameConfig(
                                url,
                                config.cookies,
                                config.isGame,
                                config.gameKind,
                                config.gameType,
                                externalID = config.externalID,
                                isOpenOutSide = config.isOpenOutSide,
                                toolBarType = config.toolBarType,
                                bIgnoreSsl = config.bIgnoreSsl,
                                titleName = config.titleName
                            )
                        )
                    }
                }
                when {
                    mainViewModel.isExternalGame(kind) -> openExternalUrl(url)
                    config.url.isNotEmpty() && config.isOpenOutSide -> openExternalUrl(url)
                    mainViewModel.isSdkGame(kind) -> routeGameLaunch(config, extras)
                    else -> navigateToGame(extras)
                }
            }
        }
    }

    private fun forwardCasinoRequest(request: GameNaviAction) {
        try {
            // Kind "76" starts an XbbCasinoLauncher with the request's config and launch parameter
            // and navigates through its callback. Every other kind goes straight to the request's
            // destination and args. Any exception, including one thrown by navigate, is logged.
            when (request.gameConfig.gameKind) {
                "76" -> {
                    XbbCasinoLauncher(
                        this,
                        xbbCasinoGameManager,
                        mainViewModel,
                        request.gameConfig,
                        request.launchParam) { resId, bundle ->
                        findNavController(R.id.nav_host_fragment).navigate(resId, bundle)
                    }.start()
                }
                else -> findNavController(R.id.nav_host_fragment).navigate(request.destinationId, request.args)
            }
        } catch (ex: Exception) {
            Timber.e("Can't open 2 links at once!")
            Timber.e(ex)
        }

    }

    private fun forwardNavigation(action: NaviAction) {
        // Exceptions from navigate are logged rather than propagated, so a rejected navigation
        // leaves the current screen in place.
        try {
            findNavController(R.id.nav_host_fragment).navigate(action.resId, action.bundle)
        } catch (ex: Exception) {
            Timber.e("Can't open 2 links at once!")
            Timber.e(ex)
        }

    }

    /**
     * A null config does nothing. Kind "66" opens the chess SDK screen with the bundle. Kind "76"
     * with a non-empty externalID goes through navigateToSdkGame. Next, Rd3GameHelper decides
     * whether the Rd3 launcher runs, and anything else falls back to the in-app game. gameKind and
     * gameType are forced with !!, and is2048Game is computed first, so both must be non-null even
     * for kinds "66" and "76".
     */
    fun routeGameLaunch(config: GameConfig?, f: Bundle) {
        if (config == null) return
        val isChessGame = config.gameKind == "66"
        val isXbbCasinoSDKGame =
            config.gameKind == "76" && !config.externalID.isNullOrEmpty()


        val is2048Game = Rd3GameHelper.isRd3Game(
            rd3GameManager,
            mainViewModel,
            config.gameKind!!,
            config.gameType!!,
            config.gameTag
        )
        when {
            isChessGame -> {
                findNavController(R.id.nav_host_fragment).navigate(
                    R.id.chessSDKGameFragment,
                    f
                )
            }
            isXbbCasinoSDKGame -> {
                mainViewModel.navigateToSdkGame(
                    R.id.xbbCasinoSDKGameFragment,
                    config
                )
            }
            is2048Game -> {
                // When the current screen is already a BaseGameFragment, the launcher's bundle
                // replaces its arguments in place and its toolbar is rebuilt instead of pushing
                // another game screen.
                Rd3GameLauncher(this, rd3GameManager, mainViewModel, config) { resId, bundle ->
                    val fragment = getCurrentChildFragment()
                    if (fragment is BaseGameFragment) {
                        fragment.requireArguments().clear()
                        fragment.requireArguments().putAll(bundle)
                        fragment.setupToolBar()
                    } else {
                        findNavController(R.id.nav_host_fragment).navigate(resId, bundle)
                    }
                }.start()
            }
            else -> navigateToGame(f)
        }
    }

    fun updateBalanceList(balances: List<BalanceEntity>, wallet: FreeTransferWalletResponse) {
        // With the wallet disabled, the adapter receives an empty string in place of lastGameCode;
        // the cast expects the adapter installed by setupRightDrawer.
        val lastGameCode = wallet.lastGameCode
        binding.drawerRight.rvBalance.also {
            (it.adapter as BalanceListOnDrawerAdapter).setData(balances, if (!wallet.enable) "" else lastGameCode)
        }

    }

    fun updateInterestWallet(state: InterestWalletState) {
        // Maintaining shows the maintenance string and Empty shows "--". Loaded formats the amount
        // and appends a space and the currency.
        val content = when (state) {
            is InterestWalletState.Maintaining -> getString(R.string.maintaining)

            is InterestWalletState.Empty -> "--"
            is InterestWalletState.Loaded -> {
                val money = NumberFormatter.format(state.amount.toString())
                val result = StringBuilder()
                result.append(money)
                result.append(" ")
                result.append(mainViewModel.currency)

                result.toString()
            }
        }
        binding.drawerRight.tvInterestWalletContent.text = content
    }

    open fun updateGameBalance(balance: Double) {
        // Same rule as updateTotalBalance: amounts of zero or below show "0.00" plus the currency.
        val totalBalance = if (balance > 0) NumberFormatter.format(balance.toString()) + " ${mainViewModel.currency}" else "0.00 ${mainViewModel.currency}"
        binding.drawerRight.tvTotalGameBalanceContent.text = totalBalance
    }

    fun setToolbarLogo() {
        binding.toolbar.ivLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.toolbar_logo))
    }


    /**
     * Runs action once, on the next close of either drawer, then detaches its listener so later
     * closes do not repeat it. Two calls before a close register two independent one-shot
     * listeners.
     */
    fun addDrawerCloseAction(action: () -> Unit) {
        binding.run {
            val drawerListener = object : DrawerLayout.DrawerListener {
                override fun onDrawerStateChanged(newState: Int) {
                }

                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                }

                override fun onDrawerClosed(drawerView: View) {
                    action()
                    drawerLayout.removeDrawerListener(this)
                }

                override fun onDrawerOpened(drawerView: View) {
                }

            }
            drawerLayout.addDrawerListener(drawerListener)
        }
    }

    /**
     * Installs the BalanceListOnDrawerAdapter that observeTotalBalance and updateBalanceList cast
     * rvBalance.adapter to.
     */
    fun setupRightDrawer(binding: MainActivityBinding) {
        val balanceLayoutManager = FixedLinearLayoutManager(this)
        binding.drawerRight.rvBalance.layoutManager = balanceLayoutManager

        val balanceAdapter = BalanceListOnDrawerAdapter()
        binding.drawerRight.rvBalance.adapter = balanceAdapter
    }

    /**
     * Only ACTION_VIEW intents are read, and an addDomain query parameter takes priority.
     * Otherwise a sid is kept as a deep-link login with the GameType value. On a new intent while
     * logged out, the whole child back stack is cleared and login opens. On a new intent while
     * logged in, the sid is ignored. At creation it is stored without navigating.
     */
    fun handleIntent(intent: Intent?, isNewIntent: Boolean) {
        Timber.d("intent=$intent,isNewIntent=$isNewIntent")
        val action: String? = intent?.action
        val data: Uri? = intent?.data
        if (Intent.ACTION_VIEW == action) {
            val domainUrl = data?.getQueryParameter("addDomain")
            val sid = data?.getQueryParameter("sid")
            val gameKind = data?.getQueryParameter("GameType")
            Timber.d("sid=$sid,gameKind=$gameKind")
            if (!domainUrl.isNullOrEmpty()) {
                mainViewModel.insertDomain(domainUrl)
            } else if (!sid.isNullOrEmpty() && isNewIntent) {
                if (mainViewModel.isLoggedIn.value != true) {
                    mainViewModel.setDeepLinkLogin(DeepLinkLogin(sid, gameKind))
                    this.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    findNavController(R.id.nav_host_fragment).navigate(R.id.loginFragment)
                }
            } else if (!sid.isNullOrEmpty()) {
                mainViewModel.setDeepLinkLogin(DeepLinkLogin(sid, gameKind))
            }
        }
    }

    /**
     * Loads all stored login entities on the io scheduler, encodes them with UserIdEncoder and
     * delivers the string on the main thread.
     */
    fun getUserLoginIdObservable(): Single<String> {
        return getUserLoginInfoUseCase.getAllUserLoginEntitiesSingle()
            .map(UserIdEncoder)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only intents carrying the "customContentString" extra trigger the lookup; the subscription
     * is not kept, so it runs until the Single finishes.
     */
    fun handleDeepLink(intent: Intent?) {
        val serializedCustomContent =
            intent?.getStringExtra("customContentString")

        serializedCustomContent?.let { sCC ->
            getUserLoginIdObservable().subscribe(DeepLinkRegisterCallback(sCC, this))
        }
    }

    /**
     * Holds the activity until the Single delivers its result.
     */
    private class DeepLinkRegisterCallback(
        private val userTag: String,
        private val activity: BaseMainActivity
    ) : BiConsumer<String?, Throwable?> {
        /**
         * With ids, it registers the push user tagged with the payload; on error it only logs. In
         * both cases the payload is then parsed for an addDomain value.
         */
        override fun accept(serializedUserId: String?, throwableOrNull: Throwable?) {
            if (serializedUserId != null) {
                PushNotificationHelper.registerUser(
                    activity.applicationContext,
                    userTag,
                    serializedUserId
                )
            } else {
                Timber.e(throwableOrNull)
            }
            activity.applyDomainFromJson(userTag)
        }
    }

    /** Joins the base-24 user ids of all entities with a pattern, separated by "_". */
    private object UserIdEncoder : Function<List<UserLoginEntity>, String> {
        /**
         * Keeps only entities whose hasPattern is true and writes each userID, parsed as Int, in
         * base 24. Example: ids "10" and "30" give "a_16". No matching entity yields an empty
         * string.
         */
        override fun apply(entities: List<UserLoginEntity>): String {
            val userIdentity = StringBuilder()
            val comIdValues = entities.filter(UserLoginEntity::hasPattern)

            if (comIdValues.isNotEmpty()) {
                comIdValues.forEachIndexed { index, entity ->
                    if (index != 0) userIdentity.append("_")
                    userIdentity.append(entity.userID.toInt().toString(24))
                }
            }

            return userIdentity.toString()
        }

    }

    /**
     * Open so subclasses can react to assignment; onCreate calls it twice.
     */
    open fun setNavigator(navigator: ActivityNavigator) {
        this.navigator = navigator
    }

    fun getDataPassed(): Any? = dataPassed

    /**
     * Called with no argument, it clears the payload, as forwardGameConfig does after using a
     * Table.
     */
    fun setDataPassed(data: Any? = null) {
        dataPassed = data
    }

    abstract fun getThemeName(): String

    fun setExitHintShown(show: Boolean) {
        exitHintShown = show
    }

    override fun onDestroy() {
        // Drops the activity reference given to GameTracker in onCreate before the base teardown.
        GameTracker.clearActivity()
        super.onDestroy()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Reports a touch as handled only when two or more pointers are down; single-finger
        // touches return false.
        return event?.pointerCount!! >= 2
    }

    public override fun onResume() {
        // Each return to the foreground rechecks connectivity, notifies the view model and asks it
        // to refresh user state.
        super.onResume()
        checkNetworkConnection()
        mainViewModel.onActivityResume()
        mainViewModel.refreshUserState()
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume's notification, so the view model sees paired resume and pause calls.
        mainViewModel.onActivityPause()
    }

    override fun onNewIntent(intent: Intent) {
        // Runs the same intent handlers as onCreate, but isNewIntent is true, so a session id can
        // force the login screen.
        super.onNewIntent(intent)
        handleIntent(intent, true)
        handleDeepLink(intent)
    }
}
