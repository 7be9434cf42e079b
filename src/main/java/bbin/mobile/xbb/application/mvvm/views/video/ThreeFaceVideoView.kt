/*
 * Hosts a web-based video player on top of a poker view and swaps between them as view-model
 * streams fire. onFinishInflate finds the player, registers a JavaScript bridge that ends the
 * loading state, wires the two stream buttons and calls bindViewModel. bindViewModel subscribes to
 * play, stop, sound, CDN-selection and table streams, all collected in bag, which onDestroy clears
 * before stopping playback. currentVideoPath is shared by the play and stop pipelines: an empty
 * value means stopped and blocks late play emissions.
 */
package bbin.mobile.xbb.application.mvvm.views.video

import CustomClass.XbbTextView
import app.di.ui.mobile.core.state.HallUiState
import app.di.core.ui.base.TableManager
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.game.client.core.viewmodel.video.TableView
import bbin.mobile.xbb.application.mvvm.views.poker.ThreeFacePokerView
import com.rd7.xbb_game.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import util.setVisible
import java.util.concurrent.TimeUnit

class ThreeFaceVideoView @JvmOverloads constructor(context: Context,
                         attrs: AttributeSet? = null,
                         defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<TableView> {

    /**
     * bindViewModel clears this first, so calling it again does not stack subscriptions, but it
     * also drops the rule-visibility subscription added in onFinishInflate.
     */
    override val bag: CompositeDisposable = BagFactory.create()

    private val streamingListener = StreamingFinishListener()

    override val viewModel: TableView = TableView()

    lateinit var videoView: WebViewVideoPlayer
    /**
     * Compared against each play event so a repeated path does not reload the page.
     */
    var currentVideoPath: String = ""

    override fun onDestroy() {
        super.onDestroy()
        videoView.setOnTouchListener(null)
        bag.clear()
        viewModel.bag.clear()
        videoView.stopPlayback()
    }

    /**
     * Reloading and hiding the player here means that after reattaching, the loading indicator
     * shows until the page reports streaming again.
     */
    override fun onDetachedFromWindow() {
        videoView.reloadPage()
        videoView.visibility = View.INVISIBLE
        showLoading()
        super.onDetachedFromWindow()
    }

    private inner class StreamingFinishListener: WebViewVideoPlayer.JavascriptStreamingListener() {
        @JavascriptInterface
        override fun streamingFinishLoading() {
            // JavaScript interface methods are called off the UI thread, so the view changes are
            // posted to it.
            this@ThreeFaceVideoView.post {
                hideLoading()
                videoView.visibility = View.VISIBLE
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        videoView = findViewById(R.id.videoView)
        // Page script reaches the listener under the name "native".
        videoView.addJavascriptInterface(streamingListener, "native")
        findViewById<ImageButton>(R.id.videoSwitch)?.setOnClickListener(CdnToggleListener)
        findViewById<ImageButton>(R.id.cdnSelect).setOnClickListener {
            // Publishes the opposite of the current state; the button only changes when the
            // subject emits back into bindViewModel.
            TableManager.instance.cdnSelectSubject.onNext(!findViewById<ImageButton>(R.id.cdnSelect).isSelected)
        }
        bindViewModel()
        TableManager.instance.ruleVisibility
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                findViewById<View>(R.id.threeface_rule).setVisible(it)
            }.addTo(bag)
    }

    /**
     * The poker view stays hidden after hideLoading; only the stop pipeline shows it again.
     */
    fun showLoading() {
        findViewById<View>(R.id.pokerView).visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<XbbTextView>(R.id.loading_text).visibility = View.VISIBLE
    }

    fun hideLoading() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
        findViewById<XbbTextView>(R.id.loading_text).visibility = View.INVISIBLE
    }

    fun bindViewModel() {
        bag.clear()
        viewModel.playVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { findViewById<ImageButton>(R.id.videoSwitch)?.isSelected = false }
            .filter { it != currentVideoPath }
            .doOnNext { videoPath ->
                currentVideoPath = videoPath
                videoView.reloadPage()
                showLoading()
            }
            .throttleLatest(500, TimeUnit.MILLISECONDS)
            .switchMap {
                val cdnUrls = TableManager.instance.cdnUrls
                val streamSwitch = HallUiState.instance.streamSwitch
                val table = viewModel.tableUseCase
                Observables.combineLatest(cdnUrls, streamSwitch, table)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { currentVideoPath.isNotEmpty() }
            .subscribeBy {
                videoView.playVideo(currentVideoPath, it.third.videoParams)
                // The CDN button shows only when the first and second combined values are both
                // true.
                findViewById<ImageButton>(R.id.cdnSelect).setVisible(it.first && it.second)
            }.addTo(bag)
        viewModel.stopVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { findViewById<ImageButton>(R.id.videoSwitch)?.isSelected = true }
            .subscribeBy {
                // Clearing the path lets the same path play again after a stop.
                currentVideoPath = ""
                videoView.stopPlayback()
                hideLoading()
                findViewById<View>(R.id.pokerView).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.cdnSelect).visibility = View.INVISIBLE
            }
            .addTo(bag)
        TableManager.instance.liveSound
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { setVideoLiveSound(it) }
            .addTo(bag)
        TableManager.instance.cdnSelectSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                findViewById<ImageButton>(R.id.cdnSelect).isSelected = it
            }
            .addTo(bag)
        // Without observeOn, bindTable runs on the thread tableUseCase emits on; the cast throws
        // if pokerView is another type.
        viewModel.tableUseCase.subscribeOn(Schedulers.io())
            .subscribeBy {
                (findViewById<View>(R.id.pokerView) as ThreeFacePokerView).viewModel.bindTable(it)
            }
            .addTo(bag)
    }

    // Intentionally does nothing.
    private fun setVideoLiveSound(mute: Boolean) {
    }

    /**
     * Flips the button and publishes the inverse: an unselected button becomes selected and emits
     * false to streamSwitch, which the play pipeline combines.
     */
    private object CdnToggleListener: View.OnClickListener {
        override fun onClick(view: View) {
            val isSelected = !view.isSelected
            view.isSelected = isSelected
            HallUiState.instance.streamSwitch.onNext(!isSelected)
        }
    }
}
