/*
 * Checks, on Robolectric, that GamerActivity given a WebViewConfig with a local path and 2 loads
 * that path as a file URL in the first WebView at once and in the second only once the main
 * looper's fake clock moves on.
 */
package com.rd3.wvgamesdk.view

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import app.game2.R
import app.game2.WebViewConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GamerActivityTest {

    @Test
    fun splitModeLoadsTheLocalGameInTwoWebViewsTheSecondLater() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GamerActivity::class.java)
            .putExtra("config", WebViewConfig("/data/games/2048/index.html", 2))
        val activity = Robolectric.buildActivity(GamerActivity::class.java, intent).setup().get()
        // Runs only tasks already due, without moving the fake clock, so a delayed load cannot
        // have run before the first checks.
        shadowOf(Looper.getMainLooper()).idle()
        val first = activity.findViewById<WebView>(R.id.sdk_wv_1)
        val second = activity.findViewById<WebView>(R.id.sdk_wv_2)
        assertEquals("file:///data/games/2048/index.html", shadowOf(first).lastLoadedUrl)
        assertNull(shadowOf(second).lastLoadedUrl)
        // Moving the fake clock on by 1.5 s lets the second WebView's delayed load run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals("file:///data/games/2048/index.html", shadowOf(second).lastLoadedUrl)
    }
}
