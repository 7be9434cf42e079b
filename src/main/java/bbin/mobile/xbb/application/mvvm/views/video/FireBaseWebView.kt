/*
 * A WebView that enables JavaScript when it is inflated, loads a fixed analytics page and passes
 * chip bar events to that page as JSON. PageFinishClient switches the view's background to
 * transparent once a page finishes loading, and records that completion in pageFinishedSubject.
 * sendChipBarEvent calls the page's onNativeMessage function, so it only has an effect once that
 * page has loaded.
 */
package bbin.mobile.xbb.application.mvvm.views.video

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.di.core.ui.base.table.video.ChipBarType
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

class FireBaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    /**
     * For SwitchChip with status 2 and userID 7, this builds an object whose event is
     * switch_chip_bar_type, whose userID is 7 and whose param is {"type":2}. It then quotes that
     * object as a single-quoted string argument to onNativeMessage.
     */
    fun sendChipBarEvent(type: ChipBarType, status: Int, userID: Int) {
        val param = JSONObject()
        param.put(
            "type", status)
        val je = JSONObject()
        // Stays empty only for a type that matches neither branch below.
        var eventM = ""
        when (type) {
            ChipBarType.FirstSet ->
                eventM = "first_set_chip_bar_type"
            ChipBarType.SwitchChip ->
                eventM = "switch_chip_bar_type"
        }
        je.put("event", eventM)
        je.put("userID", userID)
        je.put("param", param)
        this.evaluateJavascript(
            "javascript:onNativeMessage('" + je.toString() + "')",
            NoOpCallback
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This solid background stays until PageFinishClient.onPageFinished replaces it with
        // transparent.
        setBackgroundColor(-0x1000000)
        val webSettings = settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowUniversalAccessFromFileURLs = true
        // The client is an inner class, so each view gets its own pageFinishedSubject, which can
        // be reached only through this webViewClient property.
        webViewClient = PageFinishClient()
        webChromeClient = WebChromeClient()
        loadUrl("https://analytics.example/v2/analyticsForApp/")
    }

    /**
     * Discards the script's return value, because the page's reply is not used.
     */
    object NoOpCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {}
    }

    inner class PageFinishClient: WebViewClient() {
        /**
         * Starts at false and replays its latest value to new subscribers, so a late subscriber
         * still sees true after a page has finished.
         */
        var pageFinishedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            view?.setBackgroundColor(Color.TRANSPARENT)
            pageFinishedSubject.onNext(true)
        }
    }
}
