/*
 * Shows a table's live video in a WebView player, with a loading indicator and a poker view that
 * shows when video is stopped. A play request records its URL, reloads the player page and shows
 * loading. After 500 ms the request is switched to the latest CDN availability, video-on flag and
 * table info, and each combination of those plays the current URL. The page reports that loading
 * has finished through the "native" JavaScript interface, which hides loading. A stop request
 * clears the URL and brings back the poker view; all subscriptions live in bag.
 */
package bbin.mobile.xbb.application.mvvm.views.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.ui.mobile.core.state.HallUiState
import app.di.core.ui.base.TableManager
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.game.client.core.viewmodel.video.TableView
import bbin.mobile.xbb.application.mvvm.views.poker.DragonTigerPokerView
import com.rd7.xbb_game.R
import util.setVisible as setVisibleAndGone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.view_dragon_tiger_video.view.*
import java.util.concurrent.TimeUnit

class DragonTigerVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<TableView> {
    /**
     * Holds every subscription made in observeViewModel; it is cleared when observeViewModel
     * starts and in onDestroy.
     */
    override val bag: CompositeDisposable = BagFactory.create()
    override val viewModel: TableView = TableView()

    /**
     * An empty string means no video: play requests set it, stop requests clear it, and detach and
     * the play pipeline both check it.
     */
    private var currentUrl = ""
    /**
     * Assigned in onFinishInflate; any use before that throws.
     */
    private lateinit var videoPlayer: WebViewVideoPlayer
    private val streamingListener = DragonTigerStreamingListener()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Only an active video is reset on detach: its page is reloaded, the player is hidden and
        // the loading indicator is shown.
        if (currentUrl.isNotEmpty()) {
            videoPlayer.reloadPage()
            videoPlayer.visibility = View.INVISIBLE
            showLoading()
        }
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        videoPlayer = this.findViewById<WebViewVideoPlayer>(R.id.videoView)
        // The loaded page reaches streamingFinishLoading through the JavaScript name "native".
        videoPlayer.addJavascriptInterface(streamingListener, "native")
        videoSwitch?.setOnClickListener(ToggleClickListener)
        cdnSelect.setOnClickListener {
            // Only emits the inverted state; the button's selected look is set by the
            // IsCdnSelected subscription.
            TableManager.instance.IsCdnSelected.onNext(!cdnSelect.isSelected)
        }
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.setOnTouchListener(null)
        bag.clear()
        viewModel.bag.clear()
        videoPlayer.stopPlayback()
    }

    private fun setVideoLiveSound(mixer: Boolean) {

    }

    private inner class DragonTigerStreamingListener : WebViewVideoPlayer.JavascriptStreamingListener() {
        @JavascriptInterface
        override fun streamingFinishLoading() {
            // WebView JavaScript callbacks arrive off the main thread, so the UI change is posted
            // to the view.
            this@DragonTigerVideoView.post {
                hideLoading()
                videoPlayer.visibility = View.VISIBLE
            }
        }
    }

    private fun hideLoading() {
        progress_bar.visibility = View.INVISIBLE
        loading_text.visibility = View.INVISIBLE
    }

    private fun showLoading() {
        // Loading hides the poker view; only a stop request shows it again.
        pokerView.visibility = View.INVISIBLE
        progress_bar.visibility = View.VISIBLE
        loading_text.visibility = View.VISIBLE
    }

    private object ToggleClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Selected means video off: clicking an unselected switch selects it and emits false
            // to videoOn.
            v.isSelected = !v.isSelected
            HallUiState.instance.videoOn.onNext(!v.isSelected)
        }
    }

    fun observeViewModel() {
        // Clearing first keeps a second call from leaving duplicate subscriptions.
        bag.clear()

        //Start
        viewModel.playVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Runs before the duplicate filter, so even a repeated URL marks the switch as
                // video on.
                videoSwitch?.isSelected = false
            }
            .filter { currentUrl != it }
            .doOnNext {
                currentUrl = it
                // The 500 ms delay that follows lets the reload start before the combined sources
                // trigger playback.
                videoPlayer.reloadPage()
                showLoading()
            }
            .delay(500, TimeUnit.MILLISECONDS)
            .switchMap {
                // switchMap drops the previous URL's combination. combineLatest emits only after
                // all three sources have emitted, then again on any change, and each emission
                // calls playVideo again with the newest videoParams.
                Observables.combineLatest(
                    TableManager.instance.cdnAvailable,
                    HallUiState.instance.videoOn,
                    viewModel.tableUseCase
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { currentUrl.isNotEmpty() }
            .subscribeBy {
                // isShowCdnButton is the videoOn value, so the CDN button shows only when CDN is
                // available and video is on.
                val (cdnAvailable, isShowCdnButton, tableInfo) = it
                videoPlayer.playVideo(currentUrl, tableInfo.videoParams)
                cdnSelect.setVisibleAndGone(cdnAvailable && isShowCdnButton)
            }
            .addTo(bag)

        //Stop
        viewModel.stopVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                videoSwitch?.isSelected = true
            }
            .subscribeBy {
                // With the URL empty, the play pipeline's filter drops late combinations, and the
                // same URL can start again later.
                currentUrl = ""
                videoPlayer.stopPlayback()
                hideLoading()
                pokerView.visibility = View.VISIBLE
                cdnSelect.visibility = View.INVISIBLE
            }
            .addTo(bag)

        TableManager.instance.liveSoundEnabled
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { isLiveBg ->
                setVideoLiveSound(isLiveBg)
            }.addTo(bag)

        TableManager.instance.IsCdnSelected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { cdnAvailable ->
                cdnSelect.isSelected = cdnAvailable
            }.addTo(bag)

        // The layout must supply a DragonTigerPokerView as pokerView, or this cast throws on the
        // first table update.
        viewModel.tableUseCase
            .subscribeOn(Schedulers.io())
            .subscribeBy {
                (pokerView as DragonTigerPokerView).viewModel.updateTable(it)
            }
            .addTo(bag)
    }
}
