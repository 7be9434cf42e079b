package bbin.mobile.ui.activity

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.di.AppComponent
import app.di.AppConfig
import app.game2.WebViewConfig
import bbin.mobile.MyHiltApplication
import bbin.mobile.data.api.lobby.BlockChainResponse
import bbin.mobile.data.source.local.independent.IndependentEntity
import bbin.mobile.ui.fragment.casino.BlockChainFragment
import bbin.mobile.ui.fragment.game.ChessGameFragment
import bbin.mobile.ui.fragment.game.XbbCasinoGameFragment
import com.brirotix.xbbcasinosdk.view.XBBCasinoGameView
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.activity.MainActivity
import com.obverio.aio6.v6.ui.fragment.game.GameFragment
import com.rd3.wvgamesdk.view.GamerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rd3.Rd3GameServer
import stubs.tenant.TenantApiServer
import stubs.xbbcdn.XbbCasinoCdnServer
import java.io.File
import java.net.URL

/**
 * Games from the main activity: a game link from the tenant stand-in opens in the web view (GameFragment), an
 * external kind in the browser, and the SDK kinds (open method "2") go through routeGameLaunch to their screens:
 * chess (66), the XBB casino SDK (76, after its download and unzip), the RD3 SDK (5, in GamerActivity after its
 * install, or as a web page when the install fails); the blockchain entry opens a table's game at that table.
 */
@RunWith(RobolectricTestRunner::class)
class GameLaunchTest {

    private val tenant = TenantApiServer()
    private val rd3 = Rd3GameServer()
    private val cdn = XbbCasinoCdnServer()
    private lateinit var tenantUrl: String
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        tenantUrl = tenant.start()
        System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, tenantUrl)
        System.setProperty("xbbcasino.baseUrl", cdn.start())
        tenant.gameKinds += TenantApiServer.GameKind("76", "CASINO", "XBB Slots", "XBB")
        tenant.openMethods["66"] = "2"
        tenant.openMethods["76"] = "2"
        tenant.openMethods["5"] = "2"
        tenant.openMethods["1"] = "3"
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { AppConfig.baseUrl.isNotEmpty() && activity.mainViewModel.isSdkGame("66") }
    }

    @After
    fun stop() {
        tenant.stop()
        rd3.stop()
        cdn.stop()
        System.clearProperty(MyHiltApplication.FALLBACK_URLS_SETTING)
        System.clearProperty("xbbcasino.baseUrl")
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun current() = runCatching { activity.getCurrentChildFragment() }.getOrNull()

    @Test
    fun aGameLinkOpensInTheWebViewAndAnExternalKindInTheBrowser() {
        activity.mainViewModel.openGame("12", "12001", "", null, "Lottery")
        waitFor { current() is GameFragment }
        val page = shadowOf((current() as GameFragment).binding.wvGame).lastLoadedUrl
        assertEquals("${tenantUrl}game/page?gamekind=12&gametype=12001", page)
        assertTrue(URL(page).readText().contains("game 12 12001"))

        activity.mainViewModel.openGame("1", "1001", "", null, "Sports")
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("${tenantUrl}game/page?gamekind=1&gametype=1001", browser.dataString)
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
        val app = RuntimeEnvironment.getApplication()
        assertEquals("<html>g1</html>", File(app.filesDir, "xbb_casino_assets/resource/game/g1/index.html").readText())
        val game = (current() as XbbCasinoGameFragment).requireView().findViewById<XBBCasinoGameView>(R.id.xbbCasinoGameView)
        assertEquals("file://" + File(app.filesDir, "xbb_casino_assets/resource/entry/g1/index.html").path,
            shadowOf(game.getChildAt(0) as WebView).lastLoadedUrl.substringBefore("?"))
    }

    @Test
    fun anRd3KindPlaysInGamerActivityOnceInstalledAndAsAWebPageWhenItsInstallFails() {
        val rd3Url = rd3.start()
        rd3.games["5001"] = Rd3GameServer.Game("5001", mapOf("index.html" to "<html>2048</html>".toByteArray()))
        rd3.games["5002"] = Rd3GameServer.Game("5002", mapOf("index.html" to "<html>x</html>".toByteArray()), brokenZip = true)
        val component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        component.appDatabase.independentDao().insertIndependent(IndependentEntity("5", rd3Url)).blockingGet()

        // the SDK learns the domain's games on the first ask; until then the game opens as a web page
        activity.mainViewModel.openGame("5", "5001", "", null, "2048")
        waitFor { current() is GameFragment && component.rd3GameManager.game.find("5001") != null }
        activity.mainViewModel.openGame("5", "5001", "", null, "2048")
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == GamerActivity::class.java.name }
        val config = shadowOf(activity).nextStartedActivity.getSerializableExtra("config") as WebViewConfig
        assertEquals("<html>2048</html>", File(config.gamePath).readText())

        activity.mainViewModel.openGame("5", "5002", "", null, "Broken")
        waitFor { (current() as? GameFragment)?.gameConfig?.gameType == "5002" }
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }
}
