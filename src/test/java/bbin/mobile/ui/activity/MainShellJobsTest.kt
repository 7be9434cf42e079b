package bbin.mobile.ui.activity

import bbin.mobile.frame
import bbin.mobile.touch
import bbin.mobile.touchOnceShown
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppConfig
import app.game2.WebViewConfig
import app.home.activity.adapter.CategoryFragment
import app.model.NavigationTarget
import app.model.SiteSection
import app.wallet.WalletFixture
import bbin.mobile.ui.fragment.casino.BlockChainFragment
import bbin.mobile.ui.fragment.main.drawer.SideMenuAdapter
import bbin.mobile.ui.fragment.main.switchhand.SwitchHandFragment
import bbin.mobile.ui.fragment.member.trans.TransFragment
import bbin.mobile.ui.fragment.member.feedback.FeedBackFragment
import bbin.mobile.ui.fragment.member.pushnotification.PushNotificationSettingFragment
import bbin.mobile.ui.view.feedback.FeedBackImpl
import app.databinding2.FragmentPushNotificationSettingBinding
import bbin.mobile.ui.fragment.member.personal.PersonalFragment
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.activity.MainActivity
import com.obverio.aio6.v6.ui.fragment.casino.CasinoFragment
import com.obverio.aio6.v6.ui.fragment.game.GameFragment
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import com.rd3.wvgamesdk.view.GamerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.rd3.Rd3GameServer
import stubs.tenant.TenantApiServer
import ui.fragment.home.HomeFragment

/**
 * A member's main shell from the launcher: the golden egg over the main tab carries the tenant's award ad (a tap
 * opens its promotion page with the golden egg's UTM source) and the VIP countdown (a tap shows the countdown
 * popup); the member centre's transfer button checks emergency maintenance (a warning while it is on, the transfer
 * page once it is off); the side menu's clear-cache entry shows the web-view cache size and opens the switch-hand
 * page; the home's casino section lists its game kinds as cards with the tenant's labels, and a card opens the casino
 * lobby, a sports card the game's page; the back key on the main tabs asks to be pressed again; the personal page
 * shows when the member's session logged in; an RD3 game (kind 5) tapped in the casino lobby installs from its game
 * domain, which the home page stores, and opens in GamerActivity from the first tap on, a broken one as a web page; so
 * does a kind-3 RD3 game (3001) of a casino category; the side menu's blockchain page names its kind in a table's
 * maintenance dialog, and out of maintenance the table opens its page on the web host; the side menu's feedback icon
 * opens the feedback page, where an empty feedback shows the site's refusal and the image picker says what a touch
 * does and asks for the photo access the manifest declares, a refusal said; the push settings page names its types and switches.
 */
@RunWith(RobolectricTestRunner::class)
class MainShellJobsTest {

    private val fixture = WalletFixture("rmbuser")
    private lateinit var activity: MainActivity
    private lateinit var launched: ActivityController<MainActivity>

    @Before
    fun start() {
        // as in a new process: the floating feedback button's place, kept in FeedBackImpl's companion, is none of an
        // earlier test class's pages (one laid out 0 wide put it over this class's push switch)
        for (name in listOf("savedX", "savedY")) FeedBackImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        // a 1x1 PNG as the ad's image
        fixture.server.awardAdvs += mapOf("name" to "Egg", "event_url" to "promotion/web?id=7", "event_key" to "k7",
            "is_pass" to "N", "url" to "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        fixture.server.vipCountdownCategories += listOf("Deposit", "Bet")
        fixture.server.vipCountdownSeconds = "3600"
        fixture.server.labels += TenantApiServer.Label("5", "hot", "Hot")
        // award ads are for RMB members
        fixture.component.sharedPreferenceDataSource.currency = "RMB"
        AppConfig.fallbackUrls = listOf(fixture.baseUrl)
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = launched.get()
        // the main tabs, once the tenant's menus have made them and the home page is in
        fixture.waitFor { (current() as? MainTabFragment)?.childFragmentManager?.findFragmentByTag(NavigationTarget.Home.ordinal.toString()) is HomeFragment }
    }

    @After
    fun stop() {
        launched.pause().stop().destroy() // nothing of it shows in the next test's start
        AppConfig.fallbackUrls = emptyList()
        fixture.stop()
    }

    private fun current() = runCatching { activity.getCurrentChildFragment() }.getOrNull()

    private fun latestMessage() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Opens the left drawer by its button; Robolectric draws no frames, so each wait runs the draw pass's computeScroll. */
    private fun openTheDrawer() {
        touch(activity.findViewById<View>(R.id.btnLeftDrawer))
        val drawer = activity.findViewById<View>(R.id.drawerLeft)
        drawerFrames { drawer.left == 0 }
    }

    private fun drawerFrames(until: () -> Boolean) = fixture.waitFor { frame(activity.findViewById(R.id.drawerLeft)); until() }

    @Test
    fun theGoldenEggOpensTheAwardAdAndShowsTheVipCountdown() {
        val tab = current() as MainTabFragment
        fixture.waitFor { tab.view?.findViewById<ImageView>(R.id.ivAwardAdv)?.drawable != null &&
            activity.mainViewModel.vipCountdown.value != null }
        val egg = tab.requireView().findViewById<View>(R.id.llFloatView)
        assertEquals(View.VISIBLE, egg.findViewById<View>(R.id.ivAwardAdv).visibility)

        touchOnceShown { egg.findViewById(R.id.ivVipCountdown) } // shown on the layout after the countdown comes
        fixture.waitFor { latestMessage() != null }
        assertTrue(latestMessage()!!, latestMessage()!!.startsWith("Deposit\nBet\n"))
        ShadowDialog.getLatestDialog().dismiss()

        touch(egg.findViewById(R.id.ivAwardAdv))
        fixture.waitFor { current() is GameFragment }
        assertEquals("${AppConfig.webUrl}promotion/web?id=7&utm_source=aio_home_popview",
            shadowOf((current() as GameFragment).binding.wvGame).lastLoadedUrl)
    }

    @Test
    fun theMemberCentreChecksEmergencyMaintenanceBeforeTheTransfer() {
        val tab = current() as MainTabFragment
        fixture.server.emergencyMaintain = true
        fixture.server.emergencyMaintainMsg = "Transfers are paused"
        touch(tab.binding.navView.findViewById<android.view.View>(NavigationTarget.Mcenter.ordinal))
        fixture.waitFor { tab.getTabFragments()[NavigationTarget.Mcenter.ordinal]?.view != null }
        fun member() = tab.getTabFragments()[NavigationTarget.Mcenter.ordinal]!!.requireView()
        touch(member().findViewById<View>(R.id.btnTrans))
        fixture.waitFor { latestMessage() != null }
        assertEquals("Transfers are paused", latestMessage())
        ShadowDialog.getLatestDialog().dismiss()

        fixture.server.emergencyMaintain = false
        touch(member().findViewById<View>(R.id.btnTrans))
        fixture.waitFor { current() is TransFragment }
        assertTrue(current().toString(), current() is TransFragment)
    }

    @Test
    fun theSideMenusClearCacheEntryShowsTheCacheSizeAndOpensTheSwitchHandPage() {
        java.io.File(activity.getDir("webview", android.content.Context.MODE_PRIVATE), "data_0").writeBytes(ByteArray(2048))
        openTheDrawer()
        val menu = activity.findViewById<RecyclerView>(R.id.rvSideMenuContent)
        fun clearCache() = (0 until menu.childCount).map { menu.getChildViewHolder(menu.getChildAt(it)) as SideMenuAdapter.ViewHolder }
            .singleOrNull { it.tvTitle.text == activity.getString(R.string.clear_cache) }
        fixture.waitFor { menu.childCount > 0 }
        // the user scrolls the menu down until the entry shows
        while (clearCache() == null && menu.canScrollVertically(1)) menu.scrollBy(0, menu.height / 2)
        val clearCache = clearCache()!!
        assertTrue(clearCache.tvCache.text.isNotEmpty())
        touch(clearCache.itemView)
        fixture.waitFor { current() is SwitchHandFragment }
        assertTrue(current().toString(), current() is SwitchHandFragment)
    }

    @Test
    fun theSideMenusFeedbackIconOpensTheFeedbackPageWhichShowsTheSitesRefusal() {
        fixture.waitFor { activity.mainViewModel.isFeedbackEnabled() } // the member's common info: the site takes feedback
        openTheDrawer()
        touch(activity.findViewById<View>(R.id.imGiveBack))
        fixture.waitFor { current() is FeedBackFragment }
        val drawerLayout = activity.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout)
        drawerFrames { !drawerLayout.isDrawerOpen(activity.findViewById<View>(R.id.drawerLeft)) } // the drawer slides off the page
        val page = current()!!.requireView()
        fixture.waitFor { page.findViewById<android.widget.Spinner>(R.id.spType).adapter?.count == 3 }
        // a click within a second of the clock's start counts as a repeat
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        touch(page.findViewById<View>(R.id.btnConfirm)) // nothing written
        fixture.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("content is required", ShadowToast.getTextOfLatestToast())
        // the image picker says what a touch does; a touch asks for photo access, which Android asks only when the
        // manifest declares it; refused, the page says so; allowed, a touch asks for an image
        val picker = page.findViewById<android.view.ViewGroup>(R.id.llChooseImg)
        assertEquals("Tap to attach an image", (picker.getChildAt(0) as TextView).text.toString())
        touch(picker)
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(activity.packageManager.getPackageInfo(activity.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!.contains(asked.requestedPermissions.single()))
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Photo access was denied", ShadowToast.getLatestToast().view.findViewById<TextView>(android.R.id.message).text.toString())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        touch(picker)
        assertEquals("image/*", shadowOf(activity).nextStartedActivityForResult.intent.type)
    }

    @Test
    fun thePushSettingsPageNamesItsTypesAndSwitches() {
        val tab = current() as MainTabFragment
        touch(tab.binding.navView.findViewById<android.view.View>(NavigationTarget.Mcenter.ordinal))
        fixture.waitFor { tab.getTabFragments()[NavigationTarget.Mcenter.ordinal]?.view != null }
        touch(tab.getTabFragments()[NavigationTarget.Mcenter.ordinal]!!.requireView().findViewById<View>(R.id.btnPushNotification))
        fixture.waitFor { current() is PushNotificationSettingFragment }
        val page = (current() as PushNotificationSettingFragment).viewDataBinding as FragmentPushNotificationSettingBinding
        fixture.waitFor { page.tvPushAccount.text.isNotEmpty() }
        touchOnceShown { page.pushSwitch } // the page slides in
        // saved, the page reads the settings again
        val settings = (current() as PushNotificationSettingFragment).viewModel as bbin.mobile.viewmodel.member.pushnotification.PushNotificationSettingViewModel
        fixture.waitFor { settings.pushSettingResultLiveData.value?.peekContent()?.push_switch == "2" }
        assertEquals(listOf("Standard", "Simple", "Hidden", "Account notices", "Offers", "Personal messages"),
            listOf(page.rbAll, page.rbSimple, page.rbNoshow, page.pushAccSwitch, page.pushOfferSwitch, page.pushPersonSwitch).map { it.text.toString() })
        touch(page.rbSimple)
        assertEquals("Show the site name 3820 only", page.tvPushContent.text.toString())
    }

    /** Taps the home's section [title]; gives its page ([section]) once it lists its kinds. */
    private fun openSection(title: String, section: SiteSection): CategoryFragment {
        val home = (current() as MainTabFragment).childFragmentManager.findFragmentByTag(NavigationTarget.Home.ordinal.toString()) as HomeFragment
        val sections = home.viewDataBinding.radioGroup
        fixture.waitFor { sections.childCount > 0 }
        (0 until sections.childCount).map { sections.getChildAt(it) as RadioButton }.single { it.text == title }.let(::touch)
        fun page() = home.childFragmentManager.fragments.filterIsInstance<CategoryFragment>()
            .firstOrNull { it.categoryIndex == section.ordinal && it.adapter.defaultDatas.isNotEmpty() }
        fixture.waitFor { page() != null }
        return page()!!
    }

    /** The first card of a section's page, as its list shows it. */
    private fun firstCard(page: CategoryFragment): View {
        val list = page.viewDataBinding.recyclerView
        fixture.waitFor { list.childCount > 0 }
        return list.getChildAt(0)
    }

    /** Touches the first card of a section's page once the page has slid in. */
    private fun touchFirstCard(page: CategoryFragment) = touchOnceShown { firstCard(page).findViewById(R.id.imgBtn) }

    @Test
    fun theHomeCasinoSectionListsItsKindsAndACardOpensTheCasinoLobby() {
        val casino = openSection("Casino", SiteSection.CASINO)
        assertEquals(listOf("5"), casino.adapter.defaultDatas.map { it.gameKind })

        val card = firstCard(casino)
        fixture.waitFor { card.findViewById<View>(R.id.specialIcon).visibility == View.VISIBLE }
        // the tenant's label of the kind
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.specialIcon).visibility)
        touchFirstCard(casino)
        fixture.waitFor { current() is CasinoFragment }
        assertTrue(current().toString(), current() is CasinoFragment)
    }

    @Test
    fun thePersonalPageShowsWhenThisSessionLoggedIn() {
        val since = System.currentTimeMillis() // the member logged in before
        Thread.sleep(1100)
        // another device opening the app asks the server's time
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().header("Ekey", "mobile")
            .url(fixture.baseUrl + "elibomApi/WebService/AIO6/AIOApp/ServerTimeGMT").build()).execute().close()
        val tab = current() as MainTabFragment
        touch(tab.binding.navView.findViewById<android.view.View>(NavigationTarget.Mcenter.ordinal))
        fixture.waitFor { tab.getTabFragments()[NavigationTarget.Mcenter.ordinal]?.view != null }
        touch(tab.getTabFragments()[NavigationTarget.Mcenter.ordinal]!!.requireView().findViewById<View>(R.id.btnPersonal))
        fixture.waitFor { current() is PersonalFragment }
        val shown = (current() as PersonalFragment).binding.tvLastLoginTime
        fixture.waitFor { shown.text.isNotEmpty() }
        val at = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(shown.text.toString())!!.time
        assertTrue(shown.text.toString(), at in since - 60_000..since)
    }

    @Test
    fun aHomeSportsCardOpensItsGamePage() {
        touchFirstCard(openSection("Sports", SiteSection.SPORT))
        fixture.waitFor { current() is GameFragment }
        assertEquals("${fixture.baseUrl}game/page?gamekind=1", shadowOf((current() as GameFragment).binding.wvGame).lastLoadedUrl)
    }

    @Test
    fun theBackKeyOnTheMainTabsAsksToPressItAgain() {
        activity.onBackPressed()
        fixture.waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(activity.getString(R.string.pressback_exit_hint),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    @Test
    fun aBlockchainTableShowsItsKindsMaintenanceAndThenOpensItsPage() {
        val table = mapOf("id" to "12", "name" to "T12", "link" to "/table?id=12")
        fixture.server.blockChainArea = mapOf("lang" to "en", "live" to mapOf("menu" to listOf(mapOf("gameKind" to "75", "title" to "Blockchain Live")),
            "maintain" to emptyList<Any>(), "games" to listOf(mapOf("gameKind" to "75", "nickname" to "bc", "gameType" to "7501",
                "gameName" to "Baccarat", "iconPath" to "", "tableList" to listOf(table))), "gameMap" to emptyList<Any>()))
        fixture.server.sideMenuExtras += Triple("m_blockchain_special", "Blockchain", "区块链")
        fixture.server.maintainedKinds["75"] = TenantApiServer.Maintenance("Tables are serviced", "2026-12-17T12:00:00+08:00", "2026-12-17T14:00:00+08:00")
        // the app loads the side menu and the kinds' names as it starts
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = launched.get()
        fixture.waitFor { (current() as? MainTabFragment)?.childFragmentManager?.findFragmentByTag(NavigationTarget.Home.ordinal.toString()) is HomeFragment }
        openTheDrawer()
        val menu = activity.findViewById<RecyclerView>(R.id.rvSideMenuContent)
        fixture.waitFor { (menu.adapter?.itemCount ?: 0) > 0 }
        fixture.waitFor { (0 until menu.childCount).any { menu.getChildAt(it).findViewById<TextView>(R.id.tvSideMenuTitle).text == "Blockchain" } }
        (0 until menu.childCount).map { menu.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tvSideMenuTitle).text == "Blockchain" }.let(::touch)
        fun row() = (current() as? BlockChainFragment)?.view?.findViewById<RecyclerView>(R.id.rvBlockChainTables)?.getChildAt(0)
        // the page's table, once the drawer has slid shut over it
        drawerFrames { activity.findViewById<View>(R.id.drawerLeft).right == 0 && row() != null }
        touch(row()!!.findViewById<View>(R.id.clTable))
        fixture.waitFor { latestMessage() != null }
        assertTrue(latestMessage()!!, latestMessage()!!.startsWith("Blockchain Live\nTables are serviced\n"))
        ShadowDialog.getLatestDialog().dismiss()

        fixture.server.maintainedKinds.clear()
        touch(row()!!.findViewById<View>(R.id.clTable))
        fixture.waitFor { current() is GameFragment }
        val page = shadowOf((current() as GameFragment).binding.wvGame).lastLoadedUrl
        assertEquals("${fixture.baseUrl}/table?id=12&AIO=6", page)
        assertEquals("<html><body>blockchain table T12</body></html>", java.net.URL(page).readText())
    }

    @Test
    fun anRd3GameTappedInTheCasinoLobbyInstallsAndOpensInGamerActivityAndABrokenOneAsAWebPage() {
        val rd3 = Rd3GameServer()
        try {
            val rd3Url = rd3.start()
            rd3.games["5001"] = Rd3GameServer.Game("5001", mapOf("index.html" to "<html>2048</html>".toByteArray()))
            rd3.games["5002"] = Rd3GameServer.Game("5002", mapOf("index.html" to "<html>x</html>".toByteArray()), brokenZip = true)
            rd3.games["3001"] = Rd3GameServer.Game("3001", mapOf("index.html" to "<html>dice</html>".toByteArray()))
            fixture.server.independentDomains["5"] = rd3Url
            fixture.server.independentDomains["3"] = rd3Url
            fixture.server.openMethods["5"] = "2"
            fixture.server.openMethods["3"] = "2"
            fixture.server.games += TenantApiServer.Game("5", "3", "3001", "Live Dice", listOf("2"))
            fixture.server.games += TenantApiServer.Game("5", "5", "5001", "2048", recommended = true)
            fixture.server.games += TenantApiServer.Game("5", "5", "5002", "Broken", recommended = true)
            // the member's home page stores the game domains of kinds 3 and 5 as it starts
            launched = Robolectric.buildActivity(MainActivity::class.java).setup()
            activity = launched.get()
            fixture.waitFor { current() is MainTabFragment && activity.mainViewModel.getGameDomain("5") == rd3Url }
            val home = (current() as MainTabFragment).childFragmentManager.findFragmentByTag(NavigationTarget.Home.ordinal.toString()) as HomeFragment
            fixture.waitFor { home.viewDataBinding.radioGroup.childCount > 0 }
            (0 until home.viewDataBinding.radioGroup.childCount).map { home.viewDataBinding.radioGroup.getChildAt(it) as RadioButton }
                .single { it.text == "Casino" }.let(::touch)
            fun casino() = home.childFragmentManager.fragments.filterIsInstance<CategoryFragment>()
                .firstOrNull { it.categoryIndex == SiteSection.CASINO.ordinal && it.adapter.defaultDatas.isNotEmpty() }
            fixture.waitFor { casino() != null }
            touchFirstCard(casino()!!)
            fun tapGame(name: String) {
                fixture.waitFor { current() is CasinoFragment }
                val games = (current() as CasinoFragment).requireView().findViewById<RecyclerView>(R.id.rvGame)
                fixture.waitFor { (0 until games.childCount).any { games.getChildAt(it).findViewById<TextView>(R.id.tvGameName).text == name } }
                (0 until games.childCount).map { games.getChildAt(it) }
                    .single { it.findViewById<TextView>(R.id.tvGameName).text == name }.findViewById<View>(R.id.layoutGame).let(::touch)
            }

            // the SDK reads the domains' games as the home page stores them: the first tap opens the game in the SDK
            fixture.waitFor { fixture.component.rd3GameManager.game.find("5001") != null }
            tapGame("2048")
            fun started() = shadowOf(activity).peekNextStartedActivity()?.takeIf { it.component?.className == GamerActivity::class.java.name }
            fixture.waitFor { started() != null }
            val config = shadowOf(activity).nextStartedActivity.getSerializableExtra("config") as WebViewConfig
            assertEquals("<html>2048</html>", java.io.File(config.gamePath).readText())

            // a kind-3 RD3 game of a casino category too
            fixture.waitFor { current() is CasinoFragment }
            val hot = (current() as CasinoFragment).requireView().findViewById<android.widget.LinearLayout>(R.id.llCategories)
            fun liveDice() = (hot.getChildAt(1) as? RecyclerView)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.tvGameName).text == "Live Dice" }
            fixture.waitFor { liveDice() != null }
            touch(liveDice()!!.findViewById<View>(R.id.container))
            fixture.waitFor { started() != null }
            assertEquals("<html>dice</html>", java.io.File((shadowOf(activity).nextStartedActivity.getSerializableExtra("config") as WebViewConfig).gamePath).readText())

            tapGame("Broken")
            fixture.waitFor { (current() as? GameFragment)?.gameConfig?.gameType == "5002" }
            assertEquals("5002", (current() as GameFragment).gameConfig?.gameType)
            assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        } finally {
            rd3.stop()
        }
    }
}
