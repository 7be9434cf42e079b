/*
 * Configures a WebView for game and member pages and turns its events into calls on the host's
 * Callback. Progress, alerts and file choosing come through the chrome client, and page starts and
 * certificate errors through the web client. JSON messages from the page's "MyHandler" bridge are
 * parsed on the UI thread and routed by their "event" field. The host sets the Callback and a weak
 * Fragment, then calls load. release, directly or through the companion, blanks the page and
 * detaches the callback.
 */
package bbin.mobile.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import bbin.mobile.data.model.GameConfig
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The in-app web view of games and member web pages (fragment_game). It loads a [GameConfig]'s url with its cookies
 * and passes what the page asks of the app to its [Callback]. The page talks to the app through the JavaScript
 * interface "MyHandler": JsToAppMessage(json) with "event" and optional "data", "id", "api", "args", "callbackId",
 * "extra", "needLogin", "domain".
 */
class GameWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    /** What the page asks of the host screen. */
    interface Callback {
        /**
         * Receives 0 when a page starts, then the chrome client's 0 to 100 progress.
         */
        fun updateProgress(progress: Int)
        fun goGameNotSupport()
        fun goBankList()
        fun exitGame()
        fun goXBBLive()
        fun goService()
        fun onLogout(api: String?, msg: String?)
        /**
         * id is null when the message has no "id" key.
         */
        fun onJsCall(id: Int?, api: String?, data: String?, jsonArgs: String?)
        fun onJsEvent(api: String?, data: String?, jsonArgs: String?)
        fun onJsCallback(api: String?, callBackId: String?, jsonArgs: String?)
        /**
         * needLogin is null when the message has no "needLogin" key. The other arguments are null
         * when missing or empty.
         */
        fun jump(shortCut: String?, extra: String?, needLogin: Boolean?, domain: String?)
        fun saveImage(base64: String?)
        /**
         * The chrome client reports the alert as handled, so the page waits until the host
         * confirms or cancels the result.
         */
        fun onJsAlert(msg: String?, result: JsResult?)
    }

    /** Handlers of the page's calls, events and callbacks, by api name. */
    class JsBridge {
        /**
         * One handler per api name; registering the same name again replaces the earlier handler.
         */
        private val handlers = HashMap<String, (String?, String?) -> Unit>()

        fun register(api: String, handler: (data: String?, jsonArgs: String?) -> Unit) {
            handlers[api] = handler
        }

        /**
         * id is not used. An api with no handler is ignored.
         */
        fun dispatchCall(id: Int?, api: String?, data: String?, jsonArgs: String?) {
            handlers[api]?.invoke(data, jsonArgs)
        }

        fun dispatchEvent(api: String?, data: String?, jsonArgs: String?) {
            handlers[api]?.invoke(data, jsonArgs)
        }

        fun dispatchCallback(api: String?, callBackId: String?, jsonArgs: String?) {
            // The callback id is passed in the handler's data slot.
            handlers[api]?.invoke(callBackId, jsonArgs)
        }
    }

    /** The page's pending file-chooser answer (request 107). */
    var mUploadCallBack: ValueCallback<Array<Uri>>? = null

    private var callback: Callback? = null
    /**
     * Held weakly, so the view does not keep the fragment alive. If the fragment is gone, the file
     * chooser is not opened.
     */
    private var fragment: WeakReference<Fragment>? = null

    init {
        // JavaScript is required for the MyHandler bridge that this view installs.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                callback?.updateProgress(newProgress)
                super.onProgressChanged(view, newProgress)
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                callback?.onJsAlert(message, result)
                // Returning true stops the WebView from showing its own alert dialog.
                return true
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Kept so the host can answer it later. parseUploadResult turns the chooser's
                // result, returned under request code 107, into the array this callback takes.
                mUploadCallBack = filePathCallback
                val chooser = fileChooserParams?.createIntent() ?: return false
                // If there is no fragment, false tells the WebView the chooser was not shown.
                fragment?.get()?.startActivityForResult(chooser, 107) ?: return false
                return true
            }
        }

        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Each new page resets the host's progress to 0.
                callback?.updateProgress(0)
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any certificate error cancels the load instead of proceeding.
                handler?.cancel()
            }
        }

        addJavascriptInterface(object {
            @JavascriptInterface
            fun JsToAppMessage(msg: String) {
                // Bridge methods run on a WebView background thread. post moves parsing and
                // dispatch to the UI thread.
                post {
                    val json = try {
                        JSONObject(msg)
                    } catch (e: JSONException) {
                        // A message that is not valid JSON is dropped without a reply.
                        null
                    }
                    json?.let { dispatch(it) }
                }
            }
        }, "MyHandler")
        // Remembers the most recently constructed view, for the companion release.
        current = WeakReference(this)
    }

    private fun dispatch(json: JSONObject) {
        // After release, or before setCallback, messages are dropped.
        val cb = callback ?: return
        // optString gives "" for a missing key, so missing and empty both become null. For
        // example, {"event":"SAVE_IMAGE"} calls saveImage(null).
        val data = json.optString("data").ifEmpty { null }
        val args = json.optString("args").ifEmpty { null }
        // Events not listed here are ignored. For logout events the event name itself is passed as
        // the api argument.
        when (json.optString("event")) {
            "EXIT", "CLOSE_WINDOW" -> cb.exitGame()
            "EVENT_WEBGL_NOTSUPPORT" -> cb.goGameNotSupport()
            "EVENT_BANK_DATA" -> cb.goBankList()
            "XBB_LIVE" -> cb.goXBBLive()
            "SERVICE" -> cb.goService()
            "SESSION_INVALIDATE", "LOGOUT" -> cb.onLogout(json.optString("event"), data)
            "SAVE_IMAGE" -> cb.saveImage(data)
            "JUMP" -> cb.jump(
                json.optString("shortcut").ifEmpty { null }, json.optString("extra").ifEmpty { null },
                if (json.has("needLogin")) json.optBoolean("needLogin") else null,
                json.optString("domain").ifEmpty { null }
            )
            "CALL" -> cb.onJsCall(if (json.has("id")) json.optInt("id") else null, json.optString("api"), data, args)
            "EVENT" -> cb.onJsEvent(json.optString("api"), data, args)
            "CALLBACK" -> cb.onJsCallback(json.optString("api"), json.optString("callbackId"), args)
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setFragment(fragment: WeakReference<Fragment>) {
        this.fragment = fragment
    }

    /** Sets the config's cookies on its url's host and opens the url. */
    fun load(config: GameConfig) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(this, true)
        // Every cookie is set on the config's url before loadUrl, so the first request carries it.
        config.cookies.forEach { (name, value) -> cookieManager.setCookie(config.url, "$name=$value") }
        // Flushes the cookie store so the new cookies are written out.
        cookieManager.flush()
        loadUrl(config.url)
    }

    /** Stops the page and leaves it blank, so its sound and timers end. */
    fun release() {
        stopLoading()
        loadUrl("about:blank")
        // With the callback cleared, any later messages from the page stop in dispatch.
        callback = null
    }

    companion object {
        /**
         * Weak, so the static reference does not keep a destroyed view alive.
         */
        private var current: WeakReference<GameWebView>? = null

        /** Releases the game web view last made, if it is still there. */
        fun release() {
            // Does nothing when no view was made or it has been collected.
            current?.get()?.release()
        }

        /** The files the chooser returned: several (clip data) or one. */
        fun parseUploadResult(data: Intent?, context: Context?): Array<Uri>? {
            val clip = data?.clipData
            if (clip != null) {
                // A multiple selection arrives as clip data; for example, two picked files give an
                // array of two uris.
                return Array(clip.itemCount) { clip.getItemAt(it).uri }
            }
            // A single pick gives a one-item array. A null intent, or one with no data, gives
            // null.
            return data?.data?.let { arrayOf(it) }
        }
    }
}
