/*
 * Plays a table's live video in a web-view player, with a spinner, loading text and gradient
 * background that follow the stream's state. After inflation, subscribe links the view model's
 * play and stop streams. A new URL reloads the page and shows loading, and after 500 ms of quiet,
 * playback starts with the stream type from the latest CDN URL. The page's finish-loading callback
 * hides loading and reveals the player, while stopping clears the URL and hides everything.
 */
package bbin.mobile.xbb.application.mvvm.views.video

import CustomClass.XbbTextView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.ui.mobile.core.state.HallUiState as HallState
import app.di.core.ui.base.TableManager
import app.di.mvvm.base.view.ViewComponent
import app.di.game.client.core.viewmodel.video.TableView
import app.live.table.ui.mvvm.rx.bag.BagFactory
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SicboVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr)
    , ViewComponent<TableView> {

    override val viewModel: TableView = TableView()
    override val bag: CompositeDisposable = BagFactory.create()

    private lateinit var videoView: WebViewVideoPlayer
    /**
     * Empty means stopped; otherwise it is the URL being played, which is compared with new
     * emissions to skip repeats.
     */
    private var videoUrl: String = ""

    private val progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)

    private val loading_text: XbbTextView get() = findViewById(R.id.loading_text)

    private val gradient_bg: TextView get() = findViewById(R.id.gradient_bg)

    override fun onDestroy() {
        super.onDestroy()
        videoView.setOnTouchListener(null)
        bag.clear()
        viewModel.bag.clear()
        videoView.stopPlayback()
    }

    override fun onDetachedFromWindow() {
        // Leaves the player hidden and loading visible, so a reattached view waits for the next
        // finish-loading callback.
        videoView.reloadPage()
        videoView.visibility = View.INVISIBLE
        showLoading()
        super.onDetachedFromWindow()
    }

    private fun showLoading() {
        progress_bar.visibility = View.VISIBLE
        loading_text.visibility = View.VISIBLE
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        videoView = findViewById(R.id.videoView)
        // Registered under the name native so that the page's script can call
        // streamingFinishLoading.
        videoView.addJavascriptInterface(playerListener, "native")
        subscribe()
    }

    /**
     * Initialized in the constructor, so it already exists when onFinishInflate registers it.
     */
    private val playerListener = object : WebViewVideoPlayer.JavascriptStreamingListener() {

        @JavascriptInterface
        override fun streamingFinishLoading() {
            // Script callbacks run on a WebView background thread; posting moves the visibility
            // changes to the main thread.
            this@SicboVideoView.post {
                hideProgress()
                videoView.visibility = View.VISIBLE
            }
        }
    }

    private fun hideProgress() {
        progress_bar.visibility = View.INVISIBLE
        loading_text.visibility = View.INVISIBLE
    }

    // Live sound changes are received but not applied by this view.
    private fun setVideoLiveSound(enabled: Boolean) {}

    private fun subscribe() {
        // Drops earlier subscriptions so that a repeated call does not run every handler twice.
        bag.clear()
        viewModel.playVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { videoUrl != it }
            .doOnNext {
                // Each distinct URL reloads the page at once, while debounce forwards only the
                // last of several URLs arriving within 500 ms.
                videoUrl = it
                videoView.reloadPage()
                showLoading()
            }
            .debounce(500, TimeUnit.MILLISECONDS)
            .switchMap {
                // Only the CDN URL is used below, yet all three sources must emit before playback
                // starts, and a change in any of them calls playVideo again for the current URL.
                Observables.combineLatest(
                    TableManager.instance.isCdnAvailable,
                    HallState.instance.videoSwitch,
                    viewModel.cdnUrl
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { videoUrl.isNotEmpty() }
            .subscribeBy { (_, _, cdnUrl) ->
                gradient_bg.visibility = View.VISIBLE
                videoView.playVideo(videoUrl, cdnUrl.streamType())
            }.addTo(bag)

        viewModel.stopVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                gradient_bg.visibility = View.INVISIBLE
                // Clearing the URL makes the non-empty filter block replays from the settings
                // streams until a new URL arrives.
                videoUrl = ""
                videoView.stopPlayback()
                videoView.visibility = View.INVISIBLE
                hideProgress()
            }.addTo(bag)



        TableManager.instance.liveSound
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                setVideoLiveSound(it)
            }.addTo(bag)
    }

}
