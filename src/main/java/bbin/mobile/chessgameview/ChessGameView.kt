/*
 * Hosts a GameRenderView web view inside a relative layout, stacks an optional full-size loading
 * image and a centered progress bar over it, and relays the render view's callbacks to any number
 * of registered WebViewCallback listeners. Callers queue cookies with setCookie before loadGame,
 * which pushes them into the cookie manager and then loads the URL. Each callback is reposted to
 * the main looper, so listeners and the loading overlay are touched on the UI thread. onRetry
 * shows the overlay and onBackPressed hides it. Logging reads a shared companion flag but writes
 * nothing.
 */
package bbin.mobile.chessgameview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.webview.ChessColors
import app.webview.NavigationTarget
import app.webview.WebViewCallback

class ChessGameView : RelativeLayout, WebViewCallback {

    /**
     * Keyed by cookie URL; each key keeps every content string added, in insertion order and
     * including duplicates, and nothing here clears the map, so each loadGame sends all of them
     * again.
     */
    private val cookies = mutableMapOf<String, MutableList<String>>()
    /**
     * Null until a constructor gets a non-null context, and null again after releaseWebView; every
     * use goes through a safe call, so in those states the call does nothing.
     */
    var renderView: GameRenderView? = null
    /**
     * Notified in registration order; a listener added twice receives each event twice, and
     * removeListener drops only its first occurrence.
     */
    private var listeners = arrayListOf<WebViewCallback>()

    /*UI Components*/
    private var loadingImage: ImageView? = null
    private var progressBar: ProgressBar? = null

    /*Constructor*/
    constructor(context: Context?, attr: AttributeSet?) : super(context, attr) {
        // The render view is added first so that the loading image and progress bar added by
        // initFromAttributes are drawn above it.
        if (context != null) initRenderView(context, attr)
        initFromAttributes(context, attr)
    }
    constructor(context: Context?, attr: AttributeSet?, defaultStyle: Int) : super(context, attr, defaultStyle) {
        if (context != null) initRenderView(context, attr)
        initFromAttributes(context, attr)
    }

    @SuppressLint("Recycle")
    private fun initFromAttributes(context: Context?, attr: AttributeSet?) {
        // With a null context the array is null, and each ?. read below is skipped together with
        // its arguments, so no image is added and the bar is created hidden.
        val typedArray = context?.obtainStyledAttributes(attr, R.styleable.ChessGameView)

        // 0 is the fallback for an unset attribute and means no loading image.
        val imageId = typedArray?.getResourceId(R.styleable.ChessGameView_loading_image, 0 )
        if (imageId != null && imageId != 0){
            setBackground(imageId)
        }

        val isLoading = typedArray?.getBoolean(R.styleable.ChessGameView_showProgressBar, false)
        // context!! is evaluated only when typedArray is non-null, which already requires a
        // non-null context.
        val progressBarColor = typedArray?.getColor(R.styleable.ChessGameView_progressBarColor, ContextCompat.getColor(context!!, ChessColors.defaultProgressColor))
        addProgressBar(isLoading ?: false, progressBarColor)

        log("init LoadingLayout ${if (imageId != null && imageId == 0) "without Background" else ""}")
    }
    private fun initRenderView(context: Context, attr: AttributeSet?){
        // setListener returns the view itself, so creation and wiring happen in one expression,
        // and this layout becomes the render view's callback target.
        renderView = GameRenderView(context, attr).setListener(this@ChessGameView )
        renderView?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        this@ChessGameView.addView(renderView)
        log("init GameRenderView")
    }
    /**
     * Adds a separate full-size ImageView stretched with FIT_XY instead of changing this layout's
     * own background; setIsLoading later toggles it.
     */
    private fun setBackground(@DrawableRes imageId: Int){
        val imgView = ImageView(context)
        imgView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imgView.setImageResource(imageId)
        imgView.scaleType = ImageView.ScaleType.FIT_XY
        imgView.visibility = View.VISIBLE
        this@ChessGameView.addView(imgView)
        loadingImage = imgView
    }
    private fun addProgressBar(isLoading: Boolean, color: Int?) {
        val progressBar = ProgressBar(context)
        val progressParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // -1 is RelativeLayout's TRUE value for a verb rule such as CENTER_IN_PARENT.
        progressParams.addRule(CENTER_IN_PARENT, -1)
        progressBar.layoutParams = progressParams
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        progressBar.isIndeterminate = true

        addView(progressBar)
        this.progressBar = progressBar
    }

    /**
     * Cookies must already be queued with setCookie to be set before this load starts; returns
     * this for chaining.
     */
    fun loadGame(url: String): ChessGameView {
        log("activateGame url = $url")
        renderView?.setupCookie(cookies)
        renderView?.loadUrl(url)
        return this
    }
    /**
     * Loads an empty URL before dropping the reference; the view stays attached to this layout,
     * and later loadGame calls do nothing.
     */
    fun releaseWebView(){
        renderView?.loadUrl("")
        renderView = null
    }

    /*public*/
    fun addListener(listener: WebViewCallback): ChessGameView {
        log("added GameListener")
        listeners.add(listener)
        return this
    }
    fun removeListener(listener: WebViewCallback){ listeners.remove(listener) }
    /**
     * Values for the same path accumulate, e.g. setCookie("p", "a=1") then setCookie("p", "b=2")
     * stores ["a=1", "b=2"] under "p".
     */
    fun setCookie(path: String, content: String): ChessGameView {
        log("setCookie: path = $path, content = $content")
        if (cookies[path] == null) {
            cookies[path] = mutableListOf()
        }
        cookies[path]?.add(content)
        return this
    }

    /*Listener Callback*/
    override fun onRetry() {
        // JavaScript bridge calls arrive on a WebView background thread, so the work is posted to
        // the main looper; this one comes from the page's Game_Loading event.
        Handler(Looper.getMainLooper()).post {
            listeners.forEach {
                it.onRetry()
            }
            setIsLoading(true)
            log("onLoading")
        }
    }
    override fun onClose() {
        Handler(Looper.getMainLooper()).post {
            listeners.forEach {
                it.onClose()
            }
            log("onClose")
        }
    }
    override fun onBackPressed() {
        // GameRenderView raises this for the page's Game_Start event, which is why it hides the
        // loading overlay after notifying listeners.
        Handler(Looper.getMainLooper()).post {
            listeners.forEach {
                it.onBackPressed()
            }
            setIsLoading(false)
            log("onGameStart")
        }
    }
    override fun onUrlChanged(url: String) {
        Handler(Looper.getMainLooper()).post {
            log("openLink url = $url")
            listeners.forEach {
                it.onUrlChanged(url)
            }
        }
    }
    override fun onNavigate(target: NavigationTarget) {
        Handler(Looper.getMainLooper()).post {
            listeners.forEach {
                it.onNavigate(target)
            }
            log("onGameEvent -> $target")
        }
    }
    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ) {
        // The JsResult goes to listeners unanswered; the chrome client has already returned true,
        // so confirming or cancelling it is up to them.
        Handler(Looper.getMainLooper()).post {
            listeners.forEach {
                it.onJsAlert(view, url, message, result)
            }
        }
    }

    /**
     * Both views change together, and a null one is skipped.
     */
    fun setIsLoading(enable: Boolean){
        if (enable){
            progressBar?.visibility = View.VISIBLE
            loadingImage?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
            loadingImage?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Lives in the companion object, so one flag is shared by every instance.
         */
        private var debugEnabled = false
        fun isDebugEnabled(): Boolean = debugEnabled
        fun setDebugEnabled(enabled: Boolean) {
            debugEnabled = enabled
        }

        fun log(text: String) {
            // Messages are not written anywhere; only the debug flag is read.
            isDebugEnabled()
        }
    }
}
