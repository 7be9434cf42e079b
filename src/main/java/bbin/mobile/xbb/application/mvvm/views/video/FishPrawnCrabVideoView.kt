/*
 * A layout that hosts a WebViewVideoPlayer and drives it from the playVideo and stopVideo streams
 * of TableView. On inflation it finds the player, registers the bridge under the name "native" so
 * page script can report that streaming has loaded, and binds its subscriptions into bag. A new
 * URL reloads the page and shows loading; playback then starts with the table's videoParams.
 * currentUrl is the state these subscriptions share: it drops repeated URLs and is cleared on
 * stop.
 */
package bbin.mobile.xbb.application.mvvm.views.video

import CustomClass.XbbTextView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.ui.mobile.core.state.HallUiState
import app.di.core.ui.base.TableManager
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.game.client.core.viewmodel.video.TableView
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FishPrawnCrabVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<TableView> {
    private lateinit var videoView: WebViewVideoPlayer
    override val bag = BagFactory.create()
    override val viewModel = TableView()
    private var currentUrl: String = ""

    /**
     * JavascriptInterface methods run on a WebView background thread, so view changes are posted
     * to the UI thread.
     */
    private val javascriptBridge = object : WebViewVideoPlayer.JavascriptStreamingListener() {
        @JavascriptInterface
        override fun streamingFinishLoading() {
            this@FishPrawnCrabVideoView.post {
                hideLoading()
                videoView.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing both bags before stopping playback ends every subscription, so no playVideo
        // call reaches the player after it stops.
        videoView.setOnTouchListener(null)
        bag.clear()
        viewModel.bag.clear()
        videoView.stopPlayback()
    }

    override fun onDetachedFromWindow() {
        // After this reload, a reattached view shows loading until the bridge reports that
        // streaming has loaded.
        videoView.reloadPage()
        videoView.visibility = View.INVISIBLE
        showLoading()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        videoView = findViewById(R.id.videoView)
        videoView.addJavascriptInterface(javascriptBridge, "native")
        bindViewModel()
    }

    private fun hideLoading() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
        findViewById<XbbTextView>(R.id.loading_text).visibility = View.INVISIBLE
    }

    private fun showLoading() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<XbbTextView>(R.id.loading_text).visibility = View.VISIBLE
    }

    private fun bindViewModel() {
        // Clearing first keeps a repeated bind from stacking a second set of subscriptions.
        bag.clear()
        // A URL equal to currentUrl is dropped. A new URL is stored and the page reloaded; 500 ms
        // later, switchMap discards any earlier combination. From then on, each emission of
        // selected table, hall state or table info replays playVideo until stopVideo emits.
        viewModel.playVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { url -> currentUrl != url }
            .doOnNext { url ->
                currentUrl = url
                // currentUrl is set before the delay, so the duplicate filter and the isNotEmpty
                // check further down already see the new value.
                videoView.reloadPage()
                showLoading()
            }
            .delay(500, TimeUnit.MILLISECONDS)
            // start playback once the table selection, hall state and table info are known
            .switchMap { Observables.combineLatest(TableManager.instance.selectedTable(),
                HallUiState.instance.viewState(), viewModel.currentTableInfo())
                .takeUntil(viewModel.stopVideo) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { currentUrl.isNotEmpty() }
            .subscribeBy { (_, _, tableInfo) ->
                videoView.playVideo(currentUrl, tableInfo.videoParams)

        }.addTo(bag)

        viewModel.stopVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // Emptying currentUrl makes the isNotEmpty filter drop late combined emissions,
                // and lets the same URL pass the duplicate filter next time.
                currentUrl = ""
                videoView.stopPlayback()
                videoView.visibility = View.INVISIBLE
                hideLoading()
            }.addTo(bag)

        // Each live sound change is delivered on the main thread to setVideoLiveSound.
        TableManager.instance.liveSoundChanges()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                setVideoLiveSound(it)
            }).addTo(bag)
    }

    private fun setVideoLiveSound(liveSound: Boolean){
    }
}
