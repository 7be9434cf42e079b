package bbin.mobile.ui.fragment.game

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.NavigationAction
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.core.common.model.BundleKey
import app.di.AppComponent
import app.game2.WebViewConfig
import bbin.mobile.MyHiltApplication
import bbin.mobile.chessgameview.ChessGameView
import bbin.mobile.data.model.GameConfig
import bbin.mobile.ui.common.Rd3GameLauncher
import bbin.mobile.viewmodel.activity.MainViewModel
import com.brirotix.xbbcasinosdk.view.XBBCasinoGameView
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.fragment.game.GameFragment
import com.rd3.wvgamesdk.view.GamerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** The game screens with a game from the stand-ins: the web view, the chess SDK, the XBB casino SDK, the RD3 SDK. */
@RunWith(RobolectricTestRunner::class)
class GameScreensTest {

    private val tenant = TenantApiServer()
    private val cdn = XbbCasinoCdnServer()
    private val rd3 = Rd3GameServer()

    @After
    fun stop() {
        tenant.stop()
        cdn.stop()
        rd3.stop()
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

    private fun open(destination: Int, config: GameConfig, sid: String? = null): GameHostActivity {
        GameHostActivity.START = destination
        GameHostActivity.ARGS = bundleOf(BundleKey.GameConfig.name to config, BundleKey.GameSDKSid.name to sid)
        return Robolectric.buildActivity(GameHostActivity::class.java).setup().get()
    }

    @Test
    fun aGamePageLoadsInTheWebViewAndItsExitLeaves() {
        val page = tenant.start() + "game/page?gamekind=12&gametype=12001"
        val host = open(R.id.gameFragment, GameConfig(page, mapOf("lang" to "en"), gameKind = "12", titleName = "Lottery"))
        val webView = (host.current() as GameFragment).binding.wvGame
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertTrue(URL(page).readText().contains("game 12 12001"))

        // the page's exit (JsToAppMessage on MyHandler) ends the game and leaves the screen
        val bridge = shadowOf(webView).getJavascriptInterface("MyHandler")
        bridge.javaClass.getMethod("JsToAppMessage", String::class.java).invoke(bridge, """{"event":"EXIT"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aBlockchainTableOpensItsGame() {
        val api = tenant.start()
        RetrofitUrlManager.getInstance().setGlobalDomain(api)
        val table = mapOf("id" to "12", "name" to "T12", "link" to "/table?id=12")
        val game = mapOf("gameKind" to "75", "nickname" to "bc", "gameType" to "7501", "gameName" to "Baccarat",
            "iconPath" to "", "tableList" to listOf(table))
        tenant.blockChainArea = mapOf("lang" to "en", "live" to mapOf("menu" to emptyList<Any>(),
            "maintain" to emptyList<Any>(), "games" to listOf(game), "gameMap" to emptyList<Any>()))
        val host = open(R.id.blockChainFragment, GameConfig("", emptyMap(), titleName = ""))
        val list = host.current().requireView().findViewById<RecyclerView>(R.id.rvBlockChainTables)
        waitFor { list.childCount > 0 }
        assertEquals("Baccarat T12", list.getChildAt(0).findViewById<TextView>(R.id.tvTable).text.toString())

        val viewModel = ViewModelProvider(host).get(MainViewModel::class.java)
        list.getChildAt(0).findViewById<View>(R.id.clTable).performClick()
        waitFor { viewModel.navigationEvent.value != null }
        val config = (viewModel.navigationEvent.value!!.peekContent() as NavigationAction.NavigateWebView).gameConfig
        assertEquals("${api}game/page?gamekind=75&gametype=7501", config.url)
    }

    @Test
    fun theChessGamePlaysInTheChessView() {
        val page = tenant.start() + "game/page?gamekind=66"
        val host = open(R.id.chessSDKGameFragment, GameConfig(page, mapOf("lang" to "en"), gameKind = "66", titleName = "Chess"))
        val view = host.current().requireView().findViewById<ChessGameView>(R.id.chessGameView)
        assertEquals(page, shadowOf(view.renderView as WebView).lastLoadedUrl)
    }

    @Test
    fun theXbbCasinoGamePlaysItsDownloadedEntry() {
        System.setProperty("xbbcasino.baseUrl", cdn.start())
        cdn.games["g7"] = XbbCasinoCdnServer.Game("g7", "Slot", "slot", mutableMapOf("index.html" to "<html>g7</html>".toByteArray()))
        // set up as the main activity's injection does
        ((RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent).xbbCasinoGameManager
        val host = open(R.id.xbbCasinoSDKGameFragment,
            GameConfig("", emptyMap(), gameKind = "76", externalID = "g7", titleName = "Slot"), sid = "sid7")
        val view = host.current().requireView().findViewById<XBBCasinoGameView>(R.id.xbbCasinoGameView)
        waitFor { (view.getChildAt(0) as? WebView)?.let { shadowOf(it).lastLoadedUrl } != null }
        val app = RuntimeEnvironment.getApplication()
        assertEquals("file://" + File(app.filesDir, "xbb_casino_assets/resource/entry/g7/index.html").path,
            shadowOf(view.getChildAt(0) as WebView).lastLoadedUrl.substringBefore("?"))
    }

    @Test
    fun anRd3GameIsInstalledAndPlaysInGamerActivityOrOpensAsAPageWhenTheInstallFails() {
        val domain = rd3.start()
        rd3.games["5001"] = Rd3GameServer.Game("5001", mapOf("index.html" to "<html>2048</html>".toByteArray()), screenMode = "2")
        rd3.games["5002"] = Rd3GameServer.Game("5002", mapOf("index.html" to "<html>x</html>".toByteArray()), brokenZip = true)
        val page = tenant.start() + "game/page?gamekind=5"
        val host = open(R.id.gameFragment, GameConfig(page, emptyMap(), gameKind = "5", titleName = "Casino"))
        val component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        val manager = component.rd3GameManager
        manager.loadGames(domain).blockingAwait()
        val viewModel = ViewModelProvider(host).get(MainViewModel::class.java)
        val navigated = mutableListOf<Int>()

        Rd3GameLauncher(host, manager, viewModel, GameConfig(page, emptyMap(), gameKind = "5", gameType = "5001", titleName = "2048")) { id, _ ->
            navigated += id
        }.start()
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(GamerActivity::class.java.name, intent.component?.className)
        val config = intent.getSerializableExtra("config") as WebViewConfig
        assertEquals("<html>2048</html>", File(config.gamePath).readText())
        assertEquals(2, config.screenMode)

        Rd3GameLauncher(host, manager, viewModel, GameConfig(page, emptyMap(), gameKind = "5", gameType = "5002", titleName = "x")) { id, _ ->
            navigated += id
        }.start()
        waitFor { navigated.isNotEmpty() }
        assertEquals(listOf(R.id.gameFragment), navigated)
    }
}
