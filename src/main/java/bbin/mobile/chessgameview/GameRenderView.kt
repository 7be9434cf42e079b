/*
 * A WebView set up for game pages that turns page activity into WebViewCallback events for a
 * single listener. Page script calls MyHandler.JsToAppMessage with a JSON string, and its event
 * field is mapped to onRetry, onBackPressed, onNavigate, onClose or onUrlChanged, while JavaScript
 * alerts go to onJsAlert. Link navigation stays inside this view unless isInvalidUrl matches, in
 * which case onClose fires instead. setupCookie pushes a path-to-values map into the process-wide
 * CookieManager and has to run before loadUrl for the cookies to apply to that load.
 */
package bbin.mobile.chessgameview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.net.ssl.SslErrorDetails
import app.webview.NavigationTarget
import app.webview.WebViewCallback
import org.json.JSONObject

class GameRenderView(context: Context, attr: AttributeSet?) : WebView(context, attr) {
    /**
     * Set through setListener; events arriving before that are dropped by the safe calls.
     */
    private var listener: WebViewCallback? = null

    private fun initWebView(){
        this.scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        this.isScrollbarFadingEnabled = true

        this.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                ChessGameView.log("onJsAlert: msg = $message, url = $url")
                listener?.onJsAlert(view, url, message, result)
                // Returning true tells WebView the alert is handled, so no default dialog appears
                // and the JsResult waits for whoever receives it.
                return true
            }
        }

        this.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
            }

            // Overload, not an override: WebView does not call this.
            fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslErrorDetails?) {
                if (error != null) {
                    error.check()
                    throw NullPointerException()
                }
            }

            // Every URL is claimed by returning true: a valid one is loaded again in this same
            // view, and an invalid one closes the game instead, e.g. "about:blank" or any URL
            // whose part before '?' contains close_window.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.isInvalidUrl()){
                    listener?.onClose()
                } else {
                    loadUrl(url)
                }
                return true
            }
        }

        // JavaScript must stay enabled for the MyHandler bridge; file and content access stay on,
        // while cross-origin access from file URLs is turned off from JELLY_BEAN on.
        settings.let {
            it.javaScriptEnabled = true
            it.javaScriptCanOpenWindowsAutomatically = true

            it.loadWithOverviewMode = true
            it.useWideViewPort = true
            it.builtInZoomControls = false
            it.setSupportZoom(true)
            it.pluginState = WebSettings.PluginState.ON
            it.allowFileAccess = true
            it.allowContentAccess = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                it.allowFileAccessFromFileURLs = false
                it.allowUniversalAccessFromFileURLs = false
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets a secure page load some insecure subresources, as
                // WebView decides.
                it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            it.domStorageEnabled = true
            it.cacheMode = WebSettings.LOAD_DEFAULT
            it.databaseEnabled = true
        }
    }
    private fun addJsBridge(){
        // Page script sees this object as MyHandler, and only methods marked @JavascriptInterface
        // can be called from it.
        addJavascriptInterface(object {
            @JavascriptInterface
            fun JsToAppMessage(msg: String) {
                ChessGameView.log("from JS Callback: $msg")
                // Malformed JSON or a missing event key throws JSONException from this method; an
                // event matching no branch is ignored.
                val json = JSONObject(msg)
                // Matching is exact and case-sensitive, so "logout" and "LOGOUT" need separate
                // branches; seven different names all close the game.
                when (json.getString("event")) {
                    "Game_Loading" -> listener?.onRetry()
                    "Game_Start" -> listener?.onBackPressed()
                    "Home" -> listener?.onNavigate(NavigationTarget.HOME)
                    "Deposit" -> listener?.onNavigate(NavigationTarget.DEPOSIT)
                    "Login" -> listener?.onNavigate(NavigationTarget.LOGIN)
                    "EXIT" -> listener?.onClose()
                    "logout" -> listener?.onClose()
                    "SESSION_INVALIDATE" -> listener?.onClose()
                    "LOGOUT" -> listener?.onClose()
                    "CLOSE_WINDOW" -> listener?.onClose()
                    "HOME_PAGE" -> listener?.onClose()
                    "BOUND" -> listener?.onClose()
                    "OPEN_URL_OUTSIDE" -> dispatchOpenLink(json)
                    "EVENT_THIRDPARTY_LOGIN" -> listener?.onNavigate(NavigationTarget.THIRDPARTY_LOGIN)
                }
            }
        }, "MyHandler")
    }
    /**
     * Runs after the WebView constructor, so the clients, settings and bridge are in place before
     * a caller can load a URL.
     */
    init {
        initWebView()
        addJsBridge()
    }

    /*Public*/
    fun setupCookie(cookies: MutableMap<String, MutableList<String>>){
        // CookieManager is process-wide, so these cookies reach every WebView in the app, not only
        // this one.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.acceptCookie()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(this, true)
        }

        // Each key is used as the cookie URL, and every stored value for it is set in its own
        // call.
        cookies.entries.forEach {
            it.value.forEach { value -> cookieManager.setCookie(it.key, value) }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // flush writes the cookies to storage; before LOLLIPOP it is skipped.
            cookieManager.flush()
        }
    }
    fun setListener(listener: WebViewCallback): GameRenderView {
        this.listener = listener
        return this
    }

    /**
     * A public member extension, so it can be called only where a GameRenderView is the receiver
     * in scope. The close_window test ignores the query: "…/close_window?x=1" matches,
     * "…/page?next=close_window" does not.
     */
    fun String.isInvalidUrl(): Boolean {
        if (split("?")[0].contains("close_window")) return true

        // The remaining matches must equal the whole string, scheme and trailing slash included.
        return when (this) {
            "about:blank" -> true
            "https://m.game-one.example/" -> true
            "https://m.game-two.example/" -> true
            "https://m.game-three.example/" -> true
            else -> false
        }
    }
    /**
     * Forwards the data field unchanged; a missing data key throws JSONException.
     */
    private fun dispatchOpenLink(json: JSONObject){
        val urls = json.getString("data")
        listener?.onUrlChanged(urls)
    }

    private companion object
}
