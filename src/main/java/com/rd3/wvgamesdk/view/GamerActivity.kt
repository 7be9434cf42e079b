package com.rd3.wvgamesdk.view

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.game2.InstallStep
import app.game2.R
import app.game2.Reporter
import app.game2.WebViewConfig
import app.webview2.PageEventListener
import app.webview2.WebViewFactory

class GamerActivity : AppCompatActivity() {
    lateinit var config: WebViewConfig
    lateinit var webViewListener: PageEventListener
    private val webViews: ArrayList<WebView> = ArrayList()
    private val loadHandler = Handler()
    /**
     * Reset once setupWebViews has started loading, so the toast in onLoaded measures from that
     * point.
     */
    private var startTime: Long = System.currentTimeMillis()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gamer)

        // hide system ui
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        actionBar?.hide()
        // hide system ui end
        config = this.intent.getSerializableExtra("config") as WebViewConfig
        webViewListener = createWebViewListener()
        if (webViews.size == 0) {
            // Posted to main_layout so setupWebViews runs after layout, when width and height hold
            // the measured size rather than 0.
            findViewById<ConstraintLayout>(R.id.main_layout).post { setupWebViews(savedInstanceState?.getBundle("webViewState")) }
        }

    }


    override fun onDestroy() {
        // 销毁wv
        loadHandler.removeCallbacksAndMessages(null)
        webViews.forEach { webView ->
            (webView.parent as ViewGroup).removeView(webView)
            // Each view is detached from its parent and emptied before destroy is called on it.
            webView.loadUrl("about:blank")
            webView.clearCache(true)
            webView.clearHistory()
            webView.removeAllViews()
            webView.destroy()
        }
        // 销毁wv 完成
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val bundle = Bundle()
        // Keys wv0 and wv1 match the indices that setupWebViews reads back when restoring.
        webViews.forEachIndexed { i, wv -> bundle.putBundle("wv$i", Bundle().also { wv.saveState(it) }) }
        outState.putBundle("webViewState", bundle)
    }

    private fun setupWebViews(savedState: Bundle?) {
        val indexUrl = "file://${config.gamePath}"
        val mainLayout = findViewById<ConstraintLayout>(R.id.main_layout)
        // Mode 2 splits the layout into top and bottom halves; any other value gives one full-size
        // view. E.g. a 1080x1920 layout gives two 1080x960 views, the second at y 960; with an odd
        // height, integer division drops the remainder.
        when (config.screenMode) {
            2 -> {
                webViews.add(
                    WebViewFactory.createWebView(
                        webViewListener,
                        5.0f,
                        this,
                        0f,
                        0f,
                        mainLayout.width,
                        mainLayout.height / 2
                    )
                )
                webViews.add(
                    WebViewFactory.createWebView(
                        webViewListener,
                        5.0f,
                        this,
                        0f,
                        (mainLayout.height / 2).toFloat(),
                        mainLayout.width,
                        mainLayout.height / 2
                    )
                )
                webViews[0].id = R.id.sdk_wv_1
                webViews[1].id = R.id.sdk_wv_2
            }
            else -> {
                webViews.add(
                    WebViewFactory.createWebView(
                        webViewListener,
                        5.0f,
                        this,
                        0f,
                        0f,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                webViews[0].id = R.id.sdk_wv_1
            }
        }

        // the second WebView starts loading with a delay
        webViews.forEachIndexed { index, webView ->
            mainLayout.addView(webView)
            // A view whose saved state is restored shows that page and is not loaded again.
            if (savedState?.getBundle("wv$index")?.let { webView.restoreState(it) } != null) return@forEachIndexed
            if (index == 1) {
                // loadHandler is bound to the main thread, where the activity is made, and
                // onDestroy removes what it still holds.
                loadHandler.postDelayed(LoadUrlRunnable(webView, indexUrl), 1500)
            } else {
                webView.loadUrl(indexUrl)
            }
        }
        startTime = System.currentTimeMillis()
    }

    /**
     * Loads url into webView when run; posted with a 1500 ms delay for the second view.
     */
    private class LoadUrlRunnable(
        private val webView: WebView,
        private val url: String
    ) : Runnable {
        override fun run() {
            webView.loadUrl(url)
        }
    }


    /**
     * Stateless objects, so every report posts the same Runnable instance; each sends one Reporter
     * event with empty strings.
     */
    private object ExitReportRunnable : Runnable {
        override fun run() {
            Reporter.instance.report("", InstallStep.EXIT, "")
        }
    }

    private object OnLoadReportRunnable : Runnable {
        override fun run() {
            Reporter.instance.report("", InstallStep.ONLOAD, "")
        }
    }

    private fun createWebViewListener(): PageEventListener {
        return object : PageEventListener {


            override fun onExit() {
                // This runOnUiThread is the Activity member. It runs the report at once on the UI
                // thread and posts it otherwise, so when called off that thread, finish may run
                // before the report.
                runOnUiThread(ExitReportRunnable)
                this@GamerActivity.finish()
            }

            override fun onLoaded() {
                PageEventListener.ListenerUtil.attach(this)
                runOnUiThread(OnLoadReportRunnable)
                // E.g. 2345 ms since startTime shows "2.345 s"; dividing by 1000.0 keeps the
                // fraction.
                val loadedTime = System.currentTimeMillis() - startTime
                Toast.makeText(this@GamerActivity, "${loadedTime / 1000.0} s", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}
