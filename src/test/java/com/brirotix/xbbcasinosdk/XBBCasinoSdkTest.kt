/*
 * Tests the casino SDK's resource versioning and game download. The first test works without a
 * network: it compares manifests with each other and with a Room database, and reads an
 * UpgradeTask's zip flags. The second serves two games from a local CDN whose address is passed
 * through the xbbcasino.baseUrl property, downloads them through the game manager with a Recorder
 * listener, and checks the files written under filesDir, the failure of a broken zip, the refusal
 * of an empty sid, and the entry page a game view loads. SDK statics are forgotten before each
 * test, and the CDN and property are cleared after it.
 */
package com.brirotix.xbbcasinosdk

import android.os.Looper
import android.webkit.WebView
import com.brirotix.xbbcasinosdk.callback.XBBCasinoGameListener
import com.brirotix.xbbcasinosdk.callback.XBBCasinoOnDownloadListener
import com.brirotix.xbbcasinosdk.view.XBBCasinoGameView
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKSidExpiredException
import com.brirotix.xbbcasinosdk.model.gsonModel.ProjectManifest
import com.brirotix.xbbcasinosdk.model.gsonModel.ProjectManifest.ProjectAssets
import com.brirotix.xbbcasinosdk.model.gsonModel.SrcType
import com.brirotix.xbbcasinosdk.model.gsonModel.XBBCasinoGameList
import com.brirotix.xbbcasinosdk.module.versionControl.UpgradeTask
import com.brirotix.xbbcasinosdk.module.versionControl.VersionController
import com.brirotix.xbbcasinosdk.module.versionControl.VersionHelper
import com.brirotix.xbbcasinosdk.module.versionControl.XBBCasinoSDKStatus
import com.brirotix.xbbcasinosdk.module.versionControl.db.DBHelper
import com.brirotix.xbbcasinosdk.module.versionControl.db.ProjectAssetsData
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.xbbcdn.XbbCasinoCdnServer
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class XBBCasinoSdkTest {

    /**
     * Started only by the test that needs it; stop() runs after every test.
     */
    private val cdn = XbbCasinoCdnServer()

    // the SDK keeps the context of its first init(); an earlier test's sandbox may have made it
    @Before
    fun forgetEarlierSandbox() = SdkStatics.forget()

    @After
    fun stop() {
        cdn.stop()
        // Cleared so a later test does not start with this test's CDN address.
        System.clearProperty("xbbcasino.baseUrl")
    }

    /**
     * Each pair becomes an asset name mapped to version 1 and the pair's second value; the
     * LinkedHashMap keeps the given order.
     */
    private fun manifest(vararg assets: Pair<String, String>) =
        ProjectManifest("", "", "", "1", LinkedHashMap(assets.associate { it.first to ProjectAssets(1, it.second) }))

    @Test
    fun onlyNewOrChangedAssetsAreDownloaded() {
        // Against the zip, index.html is unchanged at "a", main.js moves from b1 to b2 and new.png
        // is missing, so those two are expected; the list is sorted because its order is not part
        // of the check.
        val remote = manifest("index.html" to "a", "main.js" to "b2", "new.png" to "c")
        // against the zip's manifest: what the zip does not carry as the project has it
        val zip = manifest("index.html" to "a", "main.js" to "b1")
        assertEquals(listOf("main.js", "new.png"),
            VersionHelper.getUpgradeListBetweenAssets(zip, remote).blockingFirst().sorted())
        // against what the database has stored: everything when empty, then only the changed and new ones
        // (Room refuses the main thread)
        val (all, changed, deleted) = Executors.newSingleThreadExecutor().submit(Callable {
            // A named Room database in the test application; the block runs on an executor thread
            // because Room refuses the main thread.
            val db = DBHelper(RuntimeEnvironment.getApplication(), "xbb_casino_test")
            // With nothing stored yet, all three remote assets count as upgrades.
            val all = VersionHelper.getUpgradeListFromDb(remote, db).blockingFirst()
            // The stored rows match index.html, hold an older main.js, and include old.css, which
            // the remote manifest lacks.
            db.saveAssetsList(listOf(ProjectAssetsData("index.html", 1, "a"), ProjectAssetsData("main.js", 1, "b1"),
                ProjectAssetsData("old.css", 1, "d")))
            val changed = VersionHelper.getUpgradeListFromDb(remote, db).blockingFirst()
            // Assets stored but absent from the remote manifest form the delete list: only
            // old.css.
            val deleted = VersionHelper.getDeleteListFromDb(remote, db).blockingFirst()
            // The database is closed on the same thread before the results leave the executor.
            db.closeDb()
            Triple(all, changed, deleted)
        }).get()
        assertEquals(3, all.size)
        assertEquals(listOf("main.js", "new.png"), changed.sorted())
        assertEquals(listOf("old.css"), deleted)
        // a game resource not yet on disk is checked for a zip, and fetched as one when the CDN has it
        val files = RuntimeEnvironment.getApplication().filesDir.absolutePath
        // The task is only inspected here; nothing is fetched from its URLs.
        val task = UpgradeTask("slot", "g9", "http://127.0.0.1:1/slot-test/game/g9", "en", files, SrcType.GAME_RESOURCE,
            arrayListOf(XBBCasinoGameList.XBBGameSrcItem("gameResource", "http://127.0.0.1:1/slot-test/game/g9")))
        // A game resource not yet on disk must first check for a zip, and downloads one only once
        // zipExist is set.
        assertTrue(task.needCheckZip)
        assertFalse(task.downloadZip)
        task.zipExist = true
        assertTrue(task.downloadZip)
    }

    /**
     * Callbacks can arrive on SDK threads while the test thread reads them, hence the
     * copy-on-write lists; done means a failure or UPGRADE_FINISH.
     */
    private class Recorder : XBBCasinoOnDownloadListener {
        val states = CopyOnWriteArrayList<XBBCasinoSDKStatus>()
        val failures = CopyOnWriteArrayList<Throwable>()
        override fun onUpgrade(completeCount: Int, totalCount: Int) {}
        override fun onDownloadProgress(progress: Int, fileName: String) {}
        override fun onUpgradeFail(gameConfig: XBBCasinoGameConfig, ex: Throwable) { failures.add(ex) }
        override fun onGameStateChanged(status: XBBCasinoSDKStatus) { states.add(status) }
        val done get() = failures.isNotEmpty() || states.contains(XBBCasinoSDKStatus.UPGRADE_FINISH)
    }

    /**
     * Starts one download and polls for up to 20 seconds, draining the main looper each round; the
     * recorder is returned even on timeout, so the caller's assertions report what was seen.
     */
    private fun download(manager: XBBCasinoGameManager, config: XBBCasinoGameConfig): Recorder {
        val rec = Recorder()
        manager.downloadGame(config, rec)
        val end = System.currentTimeMillis() + 20000
        // the controller clears its running flag just after telling the listener
        while ((!rec.done || VersionController.getInstance().isUpgrading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return rec
    }

    @Test
    fun gameBundleIsDownloadedAndUnzippedFromTheCdn() {
        System.setProperty("xbbcasino.baseUrl", cdn.start())
        cdn.games["g1"] = XbbCasinoCdnServer.Game("g1", "Slot", "slot",
            mutableMapOf("index.html" to "<html>g1</html>".toByteArray(), "main.js" to "var a=1".toByteArray()))
        cdn.games["g2"] = XbbCasinoCdnServer.Game("g2", "Slot 2", "slot",
            mutableMapOf("index.html" to "<html>g2</html>".toByteArray()), brokenZip = true)
        val app = RuntimeEnvironment.getApplication()
        // init runs after the statics were forgotten, so the SDK takes this test's application and
        // files dir.
        XBBCasinoGameManager.init(app)
        val manager = XBBCasinoGameManager.getInstance()!!

        val ok = download(manager, XBBCasinoGameConfig("sid1", "g1"))
        // Comparing with an empty list puts any unexpected throwable into the failure message.
        assertEquals(emptyList<Throwable>(), ok.failures)
        assertTrue(ok.states.containsAll(listOf(XBBCasinoSDKStatus.DOWNLOADING_RESOURCE, XBBCasinoSDKStatus.UNZIP,
            XBBCasinoSDKStatus.UPGRADE_FINISH)))
        val game = File(app.filesDir, "xbb_casino_assets/resource/game/g1")
        assertEquals("<html>g1</html>", File(game, "index.html").readText())
        assertEquals("var a=1", File(game, "main.js").readText())
        // the entry page comes file by file, as its project.manifest lists it
        assertEquals("<html>g1</html>", File(app.filesDir, "xbb_casino_assets/resource/entry/g1/index.html").readText())

        // a zip that is no zip fails the upgrade and leaves no game behind
        val bad = download(manager, XBBCasinoGameConfig("sid1", "g2"))
        // Exactly one failure is expected, and the game directory for g2 must not exist
        // afterwards.
        assertEquals(1, bad.failures.size)
        assertFalse(File(app.filesDir, "xbb_casino_assets/resource/game/g2").exists())

        // an expired sid is refused before anything is downloaded
        val expired = download(manager, XBBCasinoGameConfig("", "g1"))
        // single() also fails if more than one failure was reported.
        assertTrue(expired.failures.single() is XBBCasinoSDKSidExpiredException)

        // the game view checks the bundle again and plays the stored entry page
        val view = XBBCasinoGameView(app, null)
        val states = CopyOnWriteArrayList<XBBCasinoSDKStatus>()
        view.addGameListener(object : XBBCasinoGameListener {
            override fun onGameStateChanged(status: XBBCasinoSDKStatus) { states.add(status) }
            override fun onUpgrade(completeCount: Int, totalCount: Int) {}
            override fun onDownloadProgress(progress: Int, fileName: String) {}
            override fun onGameFail(ex: Throwable) {}
            override fun onJsEvent(event: String) {}
            override fun onGameExited() {}
        })
        view.activateGame(XBBCasinoGameConfig("sid1", "g1"))
        val end = System.currentTimeMillis() + 20000
        // The loop gives up after 20 seconds without failing; the WebView checks below then fail
        // instead.
        while (!states.contains(XBBCasinoSDKStatus.ACTIVATE_GAME) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val page = view.getChildAt(0) as WebView
        val url = shadowOf(page).lastLoadedUrl
        assertEquals("file://" + File(app.filesDir, "xbb_casino_assets/resource/entry/g1/index.html").path, url.substringBefore("?"))
        // The query parameters are compared as a set, so their order does not matter.
        assertEquals(setOf("sid=sid1", "lang=en"), url.substringAfter("?").split("&").toSet())
    }
}
