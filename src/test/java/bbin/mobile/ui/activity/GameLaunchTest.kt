package bbin.mobile.ui.activity

import android.content.Intent
import bbin.mobile.touch
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.webkit.WebView
import app.di.AppComponent
import app.di.AppConfig
import bbin.mobile.MyHiltApplication
import bbin.mobile.ui.fragment.casino.BlockChainFragment
import bbin.mobile.ui.fragment.game.ChessGameFragment
import bbin.mobile.ui.fragment.game.WebGlFragment
import bbin.mobile.ui.fragment.game.XbbCasinoGameFragment
import com.brirotix.xbbcasinosdk.SdkStatics
import com.brirotix.xbbcasinosdk.view.XBBCasinoGameView
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.activity.MainActivity
import com.obverio.aio6.v6.ui.fragment.game.GameFragment
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.tenant.TenantApiServer
import stubs.xbbcdn.XbbCasinoCdnServer
import java.io.File
import java.net.URL

/**
 * Games from the main activity: a game link from the tenant stand-in opens in the web view (GameFragment), an
 * external kind in the browser, and the SDK kinds (open method "2") go through routeGameLaunch to their screens:
 * chess (66) and the XBB casino SDK (76, after its download and unzip); the blockchain entry opens a table's game
 * at that table. (The RD3 SDK (5), from the casino lobby: MainShellJobsTest.)
 */
@RunWith(RobolectricTestRunner::class)
class GameLaunchTest {

    companion object {
        private lateinit var tenant: TenantApiServer
        private val cdn = XbbCasinoCdnServer()
        private lateinit var tenantUrl: String

        // the application reads its domain seeds when Robolectric creates it, before @Before
        @BeforeClass
        @JvmStatic
        fun startServers() {
            tenant = TenantApiServer() // anew for each run of the class: a surefire retry starts from none of the last try's state
            tenantUrl = tenant.start()
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, tenantUrl)
            System.setProperty("xbbcasino.baseUrl", cdn.start())
            tenant.gameKinds += TenantApiServer.GameKind("76", "CASINO", "XBB Slots", "XBB")
            tenant.openMethods["66"] = "2"
            tenant.openMethods["76"] = "2"
            tenant.openMethods["1"] = "3"
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            tenant.stop()
            cdn.stop()
            System.clearProperty(MyHiltApplication.FALLBACK_URLS_SETTING)
            System.clearProperty("xbbcasino.baseUrl")
        }
    }

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        SdkStatics.forget()
        // a device has an ANDROID_ID (the login's main step reads it); Robolectric sets none
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { current() is MainTabFragment }
        // the home page shows its sections once the tenant's config is stored, which the game routes read
        waitFor { (current() as MainTabFragment).childFragmentManager.fragments.filterIsInstance<ui.fragment.home.HomeFragment>().firstOrNull()?.viewDataBinding?.radioGroup?.childCount ?: 0 > 0 }
        // the games' open methods (default data), as the login screen fetches them from the tenant
        component().loginRepository.saveAllUserLogins().blockingFirst()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun component() = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent

    private fun current() = runCatching { activity.getCurrentChildFragment() }.getOrNull()

    @Test
    fun aGameLinkOpensInTheWebViewAndAnExternalKindInTheBrowser() {
        activity.mainViewModel.openGame("12", "12001", "", null, "Lottery")
        waitFor { current() is GameFragment }
        val page = shadowOf((current() as GameFragment).binding.wvGame).lastLoadedUrl
        assertEquals("${tenantUrl}game/page?gamekind=12&gametype=12001", page)
        assertTrue(URL(page).readText().contains("game 12 12001"))
        // the page's exit (JsToAppMessage on MyHandler) ends the game and leaves the page
        val webView = (current() as GameFragment).binding.wvGame
        val bridge = shadowOf(webView).getJavascriptInterface("MyHandler")
        bridge.javaClass.getMethod("JsToAppMessage", String::class.java).invoke(bridge, """{"event":"EXIT"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)

        // a page the device can't draw (no WebGL) leaves the game for the not-supported screen, whose close goes back
        activity.mainViewModel.openGame("12", "12001", "", null, "Lottery")
        waitFor { (current() as? GameFragment)?.binding?.wvGame?.let { shadowOf(it).lastLoadedUrl } == page }
        val again = shadowOf((current() as GameFragment).binding.wvGame).getJavascriptInterface("MyHandler")
        again.javaClass.getMethod("JsToAppMessage", String::class.java).invoke(again, """{"event":"EVENT_WEBGL_NOTSUPPORT"}""")
        waitFor { current() is WebGlFragment }
        touch((current() as WebGlFragment).binding.btnClose)
        waitFor { current() is MainTabFragment }
        assertTrue(current().toString(), current() is MainTabFragment)

        activity.mainViewModel.openGame("1", "1001", "", null, "Sports")
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("${tenantUrl}game/page?gamekind=1&gametype=1001", browser.dataString)
    }

    @Test
    fun aKindUnderMaintenanceShowsItsMaintenanceInsteadOfTheGame() {
        tenant.maintainedKinds["12"] = TenantApiServer.Maintenance("Lottery is under maintenance", "2026-12-17T12:00:00+08:00", "2026-12-17T14:00:00+08:00")
        try {
            activity.mainViewModel.openGame("12", "12001", "", null, "Lottery")
            waitFor { activity.mainViewModel.dialogEvent.value?.get("content")?.contains("maintenance") == true }
            // the server's text, then the period in Taiwan time and in US Eastern time
            val content = activity.mainViewModel.dialogEvent.value!!["content"]!!
            assertTrue(content, content.endsWith("\nLottery is under maintenance\n2026-12-17 12:00 ~ 2026-12-17 14:00\n2026-12-17 00:00 ~ 2026-12-17 02:00"))
            assertTrue(current() is MainTabFragment)
        } finally {
            tenant.maintainedKinds.clear()
        }
    }

    @Test
    fun theChessKindPlaysInTheChessView() {
        activity.mainViewModel.openGame("66", "66001", "", null, "Chess")
        waitFor { current() is ChessGameFragment }
        val view = (current() as ChessGameFragment).requireView().findViewById<bbin.mobile.chessgameview.ChessGameView>(R.id.chessGameView)
        assertEquals("${tenantUrl}game/page?gamekind=66&gametype=66001", shadowOf(view.renderView as WebView).lastLoadedUrl)
    }

    @Test
    fun theXbbCasinoKindPlaysAfterItsDownload() {
        cdn.games["g1"] = XbbCasinoCdnServer.Game("g1", "Slot", "slot", mutableMapOf("index.html" to "<html>g1</html>".toByteArray()))
        activity.mainViewModel.openGame("76", "slot", "g1", null, "XBB Slots")
        waitFor { (current() as? XbbCasinoGameFragment)?.view?.findViewById<XBBCasinoGameView>(R.id.xbbCasinoGameView)
            ?.let { (it.getChildAt(0) as? WebView)?.let { w -> shadowOf(w).lastLoadedUrl } } != null }
        val game = (current() as XbbCasinoGameFragment).requireView().findViewById<XBBCasinoGameView>(R.id.xbbCasinoGameView)
        val entry = File(URL(shadowOf(game.getChildAt(0) as WebView).lastLoadedUrl).path)
        // the SDK keeps the files dir of the application it was first set up with (one per process)
        assertTrue(entry.path, entry.path.endsWith("/xbb_casino_assets/resource/entry/g1/index.html"))
        assertEquals("<html>g1</html>", entry.readText())
        assertEquals("<html>g1</html>", File(entry.parentFile.parentFile.parentFile, "game/g1/index.html").readText())
    }

    @Test
    fun theBlockchainEntryOpensATablesGameAtThatTable() {
        val table = mapOf("id" to "12", "name" to "T12", "link" to "/table?id=12")
        val game = mapOf("gameKind" to "75", "nickname" to "bc", "gameType" to "7501", "gameName" to "Baccarat",
            "iconPath" to "", "tableList" to listOf(table))
        tenant.blockChainArea = mapOf("lang" to "en", "live" to mapOf("menu" to emptyList<Any>(),
            "maintain" to emptyList<Any>(), "games" to listOf(game), "gameMap" to emptyList<Any>()))
        activity.mainViewModel.launchGameWithNavi("3_1")
        waitFor { (current() as? BlockChainFragment)?.view?.findViewById<RecyclerView>(R.id.rvBlockChainTables)?.childCount ?: 0 > 0 }
        val row = (current() as BlockChainFragment).requireView().findViewById<RecyclerView>(R.id.rvBlockChainTables).getChildAt(0)
        assertEquals("Baccarat T12", row.findViewById<TextView>(R.id.tvTable).text.toString())

        touch(row.findViewById<View>(R.id.clTable))
        waitFor { current() is GameFragment }
        assertEquals("${AppConfig.webUrl}/table?id=12&AIO=6", shadowOf((current() as GameFragment).binding.wvGame).lastLoadedUrl)
    }
}
