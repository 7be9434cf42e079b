/*
 * Shows a table's live video in a web-view player and keeps its spinner, closeImg layout and CDN
 * button in step with reactive streams. After inflation, subscribe links the view model's play and
 * stop streams with the shared CDN and sound streams. A new URL reloads the page and, after 500 ms
 * of quiet, plays with the latest CDN settings, while the page's finish-loading callback reveals
 * the player.
 */
package bbin.mobile.xbb.application.mvvm.views.video

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.widget.ImageButton
import android.widget.ProgressBar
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
import app.util.ViewUtils

class SedieVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<TableView> {
    override val viewModel: TableView = TableView()
    override val bag: CompositeDisposable = BagFactory.create()

    private lateinit var videoView: WebViewVideoPlayer
    /**
     * Holds the URL being played, or is empty while stopped; it is compared with each new emission
     * so that repeated URLs are skipped.
     */
    private var videoUrl: String = ""

    private val playerListener = object : WebViewVideoPlayer.JavascriptStreamingListener() {

        @JavascriptInterface
        override fun streamingFinishLoading() {
            // Script-interface calls arrive on a WebView background thread, so the visibility
            // changes are posted to the main thread.
            this@SedieVideoView.post {
                hideProgress()
                videoView.visibility = VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.setOnTouchListener(null)
        bag.clear()
        viewModel.bag.clear()
        videoView.stopPlayback()
    }

    override fun onDetachedFromWindow() {
        // Reloading and hiding the player on detach means a reattached view shows the spinner
        // until the page reports that loading has finished again.
        videoView.reloadPage()
        videoView.visibility = INVISIBLE
        showLoading()
        super.onDetachedFromWindow()
    }

    private fun showLoading() {
        closeImg.visibility = INVISIBLE
        progress_bar.visibility = VISIBLE
    }

    override fun onFinishInflate() {

        super.onFinishInflate()
        videoView = findViewById(R.id.videoView)
        videoView.addJavascriptInterface(playerListener, "native")
        videoSwitch?.setOnClickListener(VideoSwitchListener)
        cdnSelect.setOnClickListener {
            // Only publishes the inverted state; the button's own selection changes when the
            // subscription at the end of subscribe echoes it back.
            TableManager.instance.isCdnSelected.onNext(!cdnSelect.isSelected)
        }
        subscribe()
    }

    private val videoSwitch get() = findViewById<ImageButton>(R.id.videoSwitch)

    private val cdnSelect: ImageButton get() = findViewById(R.id.cdnSelect)

    private val closeImg: ConstraintLayout get() = findViewById(R.id.closeImg)

    private val progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)

    private fun hideProgress() {
        progress_bar.visibility = INVISIBLE
    }

    // Live sound changes are received but not applied by this view.
    private fun setVideoLiveSound(enabled: Boolean) {}

    private fun subscribe() {
        // Clearing first keeps a repeated call from stacking duplicate subscriptions.
        bag.clear()
        viewModel.playVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { videoSwitch?.isSelected = false }
            .filter { videoUrl != it }
            .doOnNext {
                // Runs once per distinct URL: with URLs A then B arriving 200 ms apart, both
                // reload the page and show the spinner, but debounce lets only B reach playback.
                videoUrl = it
                videoView.reloadPage()
                showLoading()
            }
            .debounce(500, TimeUnit.MILLISECONDS)
            .switchMap {
                // switchMap drops the previous URL's settings subscription; combineLatest waits
                // until all three sources have emitted, and after that any CDN or switch change
                // calls playVideo again with the current URL.
                Observables.combineLatest(
                    TableManager.instance.isCdnAvailable,
                    HallState.instance.videoSwitch,
                    viewModel.cdnUrl
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { videoUrl.isNotEmpty() }
            .subscribeBy { (isCdnAvailable, switch, cdnUrl) ->
                videoView.playVideo(videoUrl, cdnUrl.streamType())
                // The CDN button is visible only when a CDN is available and the hall video switch
                // is on.
                ViewUtils.setVisible(cdnSelect, isCdnAvailable && switch)
            }.addTo(bag)

        viewModel.stopVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Selected marks the video as off, which matches VideoSwitchListener publishing
                // the inverse of the selection.
                videoSwitch?.isSelected = true
            }
            .subscribeBy {
                // Emptying the URL lets the non-empty filter stop settings changes from restarting
                // playback, and it lets the same URL play again later.
                videoUrl = ""
                videoView.stopPlayback()
                hideProgress()
                cdnSelect.visibility = INVISIBLE
                closeImg.visibility = VISIBLE
            }.addTo(bag)

        TableManager.instance.liveSound
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                setVideoLiveSound(it)
            }.addTo(bag)

        TableManager.instance.isCdnSelected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                cdnSelect.isSelected = it
            }.addTo(bag)
    }
}
