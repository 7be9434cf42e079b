/*
 * Shows a table's live video in a WebView player with a loading indicator. A play request for a
 * new URL records the URL, reloads the page and shows loading. After 500 ms the request is
 * switched to the combined CDN availability, video-on flag and table info, and each combination
 * plays the current URL with the table's video params. The page calls the "native" JavaScript
 * interface when loading finishes, which hides loading and shows the player. A stop request clears
 * the URL and hides the player; subscriptions live in bag.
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
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.view_fantan_video.view.*
import java.util.concurrent.TimeUnit

class FantanVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<TableView> {
    override val bag: CompositeDisposable = BagFactory.create()
    override val viewModel: TableView = TableView()

    /**
     * An empty string means stopped; the play pipeline compares against it to skip a repeated URL.
     */
    private var currentUrl = ""
    /**
     * Assigned in onFinishInflate, before observeViewModel uses it.
     */
    private lateinit var videoPlayer: WebViewVideoPlayer
    private val streamingListener = FantanStreamingListener()

    override fun onFinishInflate() {
        super.onFinishInflate()
        videoPlayer = this.findViewById<WebViewVideoPlayer>(R.id.videoView)
        videoPlayer.addJavascriptInterface(streamingListener, "native")

        observeViewModel()
    }

    override fun onDetachedFromWindow() {
        // Unlike the stop path, this runs whether or not a URL is set, and it needs videoPlayer to
        // be assigned already.
        videoPlayer.reloadPage()
        videoPlayer.visibility = View.INVISIBLE
        showLoading()
        super.onDetachedFromWindow()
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

    private inner class FantanStreamingListener : WebViewVideoPlayer.JavascriptStreamingListener() {
        @JavascriptInterface
        override fun streamingFinishLoading() {
            // JavaScript interface calls arrive off the main thread, so the visibility changes are
            // posted to the view.
            post {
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
        progress_bar.visibility = View.VISIBLE
        loading_text.visibility = View.VISIBLE
    }


    fun observeViewModel() {
        // Clearing first keeps a repeated call from doubling the subscriptions.
        bag.clear()

        //Start
        viewModel.playVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { currentUrl != it }
            .doOnNext {
                // The filter above lets only a different URL through, so requesting the current
                // URL again neither reloads nor restarts.
                currentUrl = it
                videoPlayer.reloadPage()
                showLoading()
            }
            .delay(500, TimeUnit.MILLISECONDS)
            .switchMap { Observables.combineLatest(
                TableManager.instance.cdnAvailable,
                HallUiState.instance.videoOn,
                viewModel.tableUseCase
            ) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                // A stop request during the 500 ms delay or afterwards empties currentUrl, so late
                // combinations are ignored here.
                if (currentUrl.isEmpty()) return@subscribeBy
                // Only table info is used, but CDN and video-on must each have emitted before
                // combineLatest fires, and any later change to them calls playVideo again.
                val ( _, _,tableInfo) = it
                videoPlayer.playVideo(currentUrl, tableInfo.videoParams)
            }
            .addTo(bag)

        //Stop
        viewModel.stopVideo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                currentUrl = ""
                videoPlayer.stopPlayback()
                // The player stays hidden until streamingFinishLoading fires after a later play
                // request.
                videoPlayer.visibility = View.INVISIBLE
                hideLoading()
            }
            .addTo(bag)

        TableManager.instance.liveSoundEnabled
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { isLiveBg ->
                setVideoLiveSound(isLiveBg)
            }.addTo(bag)
    }
}
