package app.webview

import android.webkit.JsResult
import android.webkit.WebView

/**
 * What a game web page tells its host (ChessGameView and the screens listening to it).
 */
interface WebViewCallback {
    fun onRetry()
    fun onClose()
    fun onBackPressed()
    fun onUrlChanged(url: String)
    fun onNavigate(target: NavigationTarget)
    fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?)
}
