/*
 * A WebView variant that reports page progress, JavaScript alerts and new-tab requests to a
 * PageListener. After each page finishes, it injects a script that rewrites every target=_blank
 * link to a newtab:-prefixed URL in the same frame. A later click on such a link reaches
 * shouldOverrideUrlLoading, which strips the marker and hands the address to onNewTab instead of
 * loading it. Other http(s) links load in place, with the current URL reloading, while other
 * schemes are left to WebView.
 */
package bbin.mobile.chessgameview

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.net.ssl.SslErrorDetails

class GameWebView : WebView {
    var mUploadCallBack: ValueCallback<Array<Uri>>? = null
    private var listener: PageListener? = null

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initExtras()
        initWebView()
    }

    private fun initWebView() {
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        // Unlike GameRenderView, the scrollbars stay visible instead of fading.
        setScrollbarFadingEnabled(false)

        webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // The default returns false, so no new window is created even though scripts may
                // open windows automatically.
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Reports WebView's 0 to 100 progress before the superclass call.
                listener?.onProgressChanged2(newProgress)
                super.onProgressChanged(view, newProgress)
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Returning true suppresses WebView's own dialog, so the listener is expected to
                // confirm or cancel the JsResult; with no listener, nothing here answers it.
                listener?.onAlert(message, result)
                return true
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                return true
            }
        }

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The debugging switch is static and applies to every WebView in the process;
                    // it follows the app's debuggable flag and is set again on each page finish.
                    setWebContentsDebuggingEnabled((view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                }

                // Only links present when the page finishes are rewritten: a blank-target link
                // whose href resolves to A gets href "newtab:" + A and target _self, so its click
                // stays in this view.
                view.loadUrl(
                    "javascript: " +
                            "var allLinks = document.getElementsByTagName('a'); " +
                            "if (allLinks) {" +
                            "var i;" +
                            "for (i=0; i<allLinks.length; i++) {" +
                            "var link = allLinks[i];" +
                            "var target = link.getAttribute('target'); " +
                            "if (target && target == '_blank') {" +
                            "link.href = 'newtab:'+link.href;" +
                            "link.setAttribute('target','_self');" +
                            "}" +
                            "}" +
                            "}"
                )
                // Switches this view to a hardware layer after every page load.
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
            }

            // Overload, not an override: WebView does not call this.
            fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslErrorDetails?
            ) {
                super.onReceivedSslError(view, handler, error)
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("newtab:")) {
                    // replace removes every occurrence of "newtab:", not only the leading one;
                    // onNewTab then gets a null caller and user agent and allowScript true.
                    val newTab = url.replace("newtab:", "")
                    listener?.onNewTab(null, newTab, true, null)
                    return true
                }

                return if (url.startsWith("http://") || url.startsWith("https://")) {
                    // A link to the page already shown refreshes it instead of loading the same
                    // URL again.
                    if (view.getUrl() == url) {
                        view.reload()
                    } else {
                        loadUrl(url)
                    }
                    true
                } else {
                    // Returning false lets WebView handle non-web schemes itself.
                    false
                }
            }

        }

        // The same mode is set again inside the LOLLIPOP block below.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        settings.let {
            it.javaScriptEnabled = true
            it.javaScriptCanOpenWindowsAutomatically = true
            it.builtInZoomControls = false
            it.displayZoomControls = false
            it.loadsImagesAutomatically = true
            it.setSupportZoom(true)
            // This later assignment wins, so built-in zoom is on while displayZoomControls keeps
            // the on-screen buttons hidden.
            it.builtInZoomControls = true
            it.allowFileAccess = true
            it.allowContentAccess = true
            it.allowUniversalAccessFromFileURLs = false

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                it.allowFileAccessFromFileURLs = false
                it.allowUniversalAccessFromFileURLs = false
                it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                it.allowFileAccessFromFileURLs = false
                it.allowUniversalAccessFromFileURLs = false
            }
            it.cacheMode = WebSettings.LOAD_DEFAULT
            it.databaseEnabled = true
            it.setAppCacheEnabled(true)
        }
    }

    private fun initExtras() {

    }

    /**
     * onProgressChanged2 receives the chrome client's progress value, and onNewTab receives the
     * address with its newtab: marker removed.
     */
    interface PageListener {
        fun onAlert(message: String?, result: JsResult?)
        fun onProgressChanged2(progress: Int)

        fun onNewTab(
            caller: String?,
            tab: String?,
            allowScript: Boolean?,
            customUserAgent: String?
        )
    }

    companion object
}
