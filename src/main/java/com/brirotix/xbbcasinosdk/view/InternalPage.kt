/*
 * Loads a game page into this WebView, either the stored bundle's index file or the game's URL.
 * Both get sid, lang and the config's extra query parameters added. When asked, it also exposes a
 * bridge object that the page calls as XBBCasinoSDK. Bridge calls are passed on the main thread to
 * the game listeners and, on exit, to the internal callbacks.
 */
package com.brirotix.xbbcasinosdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.brirotix.xbbcasinosdk.XBBCasinoGameConfig
import com.brirotix.xbbcasinosdk.callback.XBBCasinoGameListener
import com.brirotix.xbbcasinosdk.model.gsonModel.SrcType
import com.brirotix.xbbcasinosdk.runOnUiThread
import com.brirotix.xbbcasinosdk.support.PathGenerator
import com.brirotix.xbbcasinosdk.support.UrlBuilder

/**
 * The WebView XBBCasinoGameView plays a game in: the downloaded bundle's local index page, or the game's URL
 * when it is opened by URL. With the JS interface on, the page's messages reach the game listeners.
 */
@SuppressLint("SetJavaScriptEnabled")
class InternalPage(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    interface InternalCallback {
        fun onExisted()
    }

    private val listeners = ArrayList<XBBCasinoGameListener>()
    private val callbacks = ArrayList<InternalCallback>()

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
    }

    fun addCallback(callback: InternalCallback) {
        callbacks.add(callback)
    }

    fun cleanCallback() {
        callbacks.clear()
    }

    fun addGameListener(listener: XBBCasinoGameListener) {
        listeners.add(listener)
    }

    fun removeGameListener(listener: XBBCasinoGameListener) {
        listeners.remove(listener)
    }

    // 本地首頁: the entry's index.html under the stored game resources
    fun activateGame(gameConfig: XBBCasinoGameConfig, isAddJsInterface: Boolean) {
        val pathGenerator = PathGenerator(
            gameConfig.getGameUrl(), context.filesDir.absolutePath, gameConfig.getGameType(), gameConfig.gameId,
            SrcType.ENTRY, gameConfig.getGameSrcPath()
        )
        open("file://" + pathGenerator.getStoreGameIndexPath(), gameConfig, isAddJsInterface)
    }

    fun activateGameByUrl(gameConfig: XBBCasinoGameConfig, isAddJsInterface: Boolean) {
        open(gameConfig.getGameUrl(), gameConfig, isAddJsInterface)
    }

    private fun open(path: String, gameConfig: XBBCasinoGameConfig, isAddJsInterface: Boolean) {
        if (isAddJsInterface) {
            addJavascriptInterface(JsBridge(), "XBBCasinoSDK")
        }
        val builder = UrlBuilder(path).mergeQuery(path)
            .param("sid", gameConfig.sid)
            .param("lang", gameConfig.lang)
        // Extra parameters are added after sid and lang, one per entry of mergeQuery.
        gameConfig.mergeQuery.forEach { (key, value) -> builder.param(key, value) }
        loadUrl(builder.get())
    }

    private inner class JsBridge {
        @JavascriptInterface
        fun postMessage(event: String) {
            // JavascriptInterface methods are called on a WebView thread rather than the main one,
            // so the listener lists are only walked on the UI thread.
            runOnUiThread { listeners.forEach { it.onJsEvent(event) } }
        }

        @JavascriptInterface
        fun exitGame() {
            runOnUiThread {
                // Game listeners hear of the exit before the internal callbacks do.
                listeners.forEach { it.onGameExited() }
                callbacks.forEach { it.onExisted() }
            }
        }
    }
}
