/*
 * A WebView that loads a bundled HTML player page and drives it through JavaScript calls.
 * onFinishInflate enables JavaScript, installs PageLoadClient, loads the page and routes touches
 * to a double-tap zoom listener. playVideo and stopPlayback then call window.play and window.stop
 * in that page and discard the results. reloadPage resets the player between streams, and
 * JavascriptStreamingListener defines the callback that page script invokes.
 */
package bbin.mobile.xbb.application.mvvm.views.video

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.GestureDetectorCompat
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

class WebViewVideoPlayer @JvmOverloads constructor(context: Context,
                         attrs: AttributeSet? = null,
                         defStyleAttr: Int = 0
): WebView(context, attrs, defStyleAttr) {

    lateinit var zoomListener: ZoomGestureListener

    abstract class JavascriptStreamingListener {
        @JavascriptInterface
        abstract fun streamingFinishLoading()
    }

    inner class PageLoadClient: WebViewClient() {
        /**
         * Starts false and emits true on every finished page load; late subscribers get the latest
         * value.
         */
        val pageLoadedSubject = BehaviorSubject.createDefault(false)
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Replaces the black background set in onFinishInflate once a page has loaded.
            view?.setBackgroundColor(Color.TRANSPARENT)
            pageLoadedSubject.onNext(true)
        }
    }

    inner class ZoomGestureListener(private val videoView: WebView,
                                    private var zoomed: Boolean): GestureDetector.SimpleOnGestureListener() {
        /**
         * Toggles between 3x zoom around the tapped point and normal size; zooming out keeps the
         * last pivot.
         */
        override fun onDoubleTap(event: MotionEvent?): Boolean {
            if (!zoomed) {
                // Throws if the detector passes a null event.
                videoView.pivotX = event!!.x
                videoView.pivotY = event.y
                videoView.animate().run {
                    scaleX(3f)
                    scaleY(3f)
                    duration = 500
                }
            } else {
                videoView.animate().run {
                    scaleX(1f)
                    scaleY(1f)
                    duration = 500
                }
            }
            zoomed = !zoomed
            return true
        }

        override fun onDown(event: MotionEvent?): Boolean {
            // Returning true here makes the detector report down events as handled.
            return true
        }

    }

    fun stopPlayback() {
        // Result discarded by StopResultIgnorer.
        evaluateJavascript("javascript:window.stop()", StopResultIgnorer)
    }

    private object PlayResultIgnorer: ValueCallback<String?> {
        override fun onReceiveValue(value: String?) {
            return
        }
    }

    private object StopResultIgnorer: ValueCallback<String?> {
        override fun onReceiveValue(value: String?) {
            return
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setBackgroundColor(Color.BLACK)
        settings.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            allowUniversalAccessFromFileURLs = true
        }
        webViewClient = PageLoadClient()
        loadUrl("file:///android_asset/BroadwayPlayer/index.html")
        zoomListener = ZoomGestureListener(this, false)
        val gestureDetector = GestureDetectorCompat(context, zoomListener)
        // The detector's result is returned, so events it reports as handled are consumed and not
        // passed on to the WebView.
        setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
        }
    }

    /**
     * Clears the cache and history and loads a blank page before reloading the player page.
     */
    fun reloadPage() {
        clearCache(true)
        clearHistory()
        loadUrl("about:blank")
        loadUrl("file:///android_asset/BroadwayPlayer/index.html")
        reload()
    }

    fun playVideo(mVideoPath: String, mVideoWay: Int) {
        // Quote the path as a JS string literal so it cannot break out of the call
        val quotedPath = JSONObject.quote(mVideoPath)
        // A video way of 5 passes true and '15' as extra arguments; any other value passes false.
        evaluateJavascript(if(mVideoWay == 5)
            "javascript:window.play($quotedPath,true,'15')"
        else
            "javascript:window.play($quotedPath,false)", PlayResultIgnorer
        )
    }
}
