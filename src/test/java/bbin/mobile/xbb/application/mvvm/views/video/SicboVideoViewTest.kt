/*
 * Points the live-game connector at a local server, fetches the connector with a session so the
 * table list arrives, then inflates a sicbo video view and drives it through table selection and
 * the video switch. The singletons AppSettings, BetRepository and HallUiState are replaced before
 * each test, and the game manager, table registry, bet repository and connector property are
 * cleared after it, so no table or connection carries over. Every step that depends on background
 * work goes through waitFor, which drains the main looper between checks.
 */
package bbin.mobile.xbb.application.mvvm.views.video

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import app.di.ui.mobile.core.state.HallUiState
import app.events.GameManager
import app.table.AppSettings
import app.table.BetRepository
import app.table.TableRegistry
import com.rd7.xbb_game.R
import events.SessionRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.core.hall.ui.state.session.XBBGameManger
import stubs.live.LiveGameServer
import java.util.concurrent.TimeUnit

/**
 * A sicbo table's live video: the video view loads the player page from the assets, plays the stream the
 * table names (the live-game stand-in's local stream URL) once video is on, and stops and hides it when
 * switched off.
 */
@RunWith(RobolectricTestRunner::class)
class SicboVideoViewTest {
    /**
     * One server per test instance; start() returns the address that setUp stores under
     * livegame.connector, and tearDown stops it.
     */
    private val server = LiveGameServer()

    @Before
    fun setUp() {
        AppSettings.instance = AppSettings()
        BetRepository.instance = BetRepository()
        HallUiState.clear()
        System.setProperty("livegame.connector", server.start())
    }

    @After
    fun tearDown() {
        // The running manager is disconnected before its instance is cleared; in the other order
        // getOrCreateInstance would build a fresh manager and disconnect that one instead.
        GameManager.getOrCreateInstance().disconnect()
        GameManager.clearInstance()
        TableRegistry.clearInstance()
        BetRepository.instance = BetRepository()
        System.clearProperty("livegame.connector")
        server.stop()
    }

    /**
     * Polls until the condition holds, running the main looper's pending tasks before each check
     * so work posted from background threads is seen; after 10 seconds it fails, naming what it
     * waited for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.nanoTime() > end) throw AssertionError("timed out waiting for $what")
            // The short sleep gives the network and Rx threads time to post their results.
            Thread.sleep(20)
        }
    }

    @Test
    fun playsTheTablesStreamInThePlayerPage() {
        val request = SessionRequest(XBBGameManger.loginConfig)
        request.setSessionId("session-1")
        GameManager.getOrCreateInstance().fetchConnector(request)
        // Nothing below can run until the repository reports its tables, since the view model is
        // fed table 13 from that list.
        waitFor("tables") { BetRepository.instance.tablesReady().value == true }

        val context = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(context).inflate(R.layout.view_sicbo_video, null) as SicboVideoView
        val player = shadowOf(view.findViewById<WebViewVideoPlayer>(R.id.videoView))
        assertEquals("file:///android_asset/BroadwayPlayer/index.html", player.lastLoadedUrl)
        // the page is there to be loaded
        assertTrue(context.assets.open("BroadwayPlayer/index.html").reader().readText().contains("window.play"))

        // The !! fails the test at once if the server's table list has no entry 13.
        view.viewModel.updateTable(BetRepository.instance.tables()[13]!!)
        val stream = BetRepository.instance.tables()[13]!!.videoUrl
        assertEquals(server.streamUrl("v13"), stream)
        // JSONObject.quote wraps the URL in double quotes and escapes it, so the expected call is
        // window.play("<stream>",false).
        waitFor("play") { player.lastEvaluatedJavascript == "javascript:window.play(${JSONObject.quote(stream)},false)" }

        // switched off: the player is stopped and hidden
        HallUiState.instance.videoOn.onNext(false)
        // Switching off leaves the player INVISIBLE rather than GONE, which is what the wait
        // checks.
        waitFor("stop") { view.findViewById<WebViewVideoPlayer>(R.id.videoView).visibility == View.INVISIBLE }
    }
}
