/*
 * Builds sized WebViews and routes page events to a listener. createWebView applies the settings,
 * posts the x/y position to the UI thread, and exposes a JsBridge to scripts as MyHandler. The
 * page sends MyHandler.JsToAppMessage a JSON string whose event field selects onExit or onLoaded.
 */
package app.webview2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.game2.UiThread
import org.json.JSONObject

internal object WebViewFactory {
    fun configureSettings(wv: WebView) {
        // Enable debugging (debuggable builds only) and other settings...
        if ((wv.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        wv.settings.javaScriptEnabled = true

        // Other WebView configurations...
        wv.settings.allowContentAccess = true
        // File URLs can be loaded, but the two flags below keep scripts in them from reading other
        // file URLs or content from other origins.
        wv.settings.allowFileAccess = true
        @Suppress("DEPRECATION")
        wv.settings.allowFileAccessFromFileURLs = false
        @Suppress("DEPRECATION")
        wv.settings.allowUniversalAccessFromFileURLs = false

        wv.settings.cacheMode = WebSettings.LOAD_DEFAULT
        wv.settings.setAppCacheEnabled(false)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URLs to another app.
        wv.webViewClient = WebViewClient()

    }

    fun addJsBridge(wv: WebView, l: PageEventListener?) {
        wv.addJavascriptInterface(JsBridge(l), "MyHandler")
    }

    fun createWebView(
        l: PageEventListener?,
        elevation: Float,
        context: Context,
        offsetX: Float,
        offsetY: Float,
        width: Int,
        height: Int
    ): WebView {
        val webView = WebView(context)
        webView.elevation = elevation
        webView.layoutParams = FrameLayout.LayoutParams(width, height)
        configureSettings(webView)
        UiThread.post {
            webView.x = offsetX
            webView.y = offsetY
        }
        addJsBridge(webView, l)

        return webView
    }

    class JsBridge(private val pageEventListener: PageEventListener?) {
        /**
         * Page script calls this on the WebView's bridge thread rather than the main thread, so
         * the listener callbacks run there too.
         */
        @JavascriptInterface
        fun JsToAppMessage(msg: String) {
            // A message that is not JSON or lacks an event field throws a JSONException here.
            // Events other than EXIT and LOADED are ignored.
            val jObj = JSONObject(msg)
            val e = jObj.getString("event") // LOADED | EXIT
            val logMessage = "JsToAppMessage: $msg"
            when (e) {
                "EXIT" -> {
                    pageEventListener?.onExit()
                }

                "LOADED" -> {
                    pageEventListener?.onLoaded()
                }
            }
        }
    }
}
