/*
 * Hosts a WebView video player for a roulette table and drives it from RouletteViewModel streams.
 * After inflation the player is looked up, the "native" JavaScript bridge is registered, and all
 * subscriptions are bound. A playVideo URL reloads the page and shows the loading UI; after a
 * debounce, playback starts from the table info. The bridge callback hides the loading UI once the
 * stream loads. stopVideo tears playback down, enableFloating switches between an enlarged
 * draggable layout and the docked one, and videoUrl is the state shared between these pipelines.
 */
package bbin.mobile.xbb.application.mvvm.views.video

import CustomClass.XbbTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.Observables
import app.di.ui.mobile.core.state.HallUiState as HallUi
import app.di.core.ui.base.TableManager
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import xbb.core.game.ui.common.viewmodel.roulette.RouletteViewModel
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.children
import com.rd7.xbb_game.R
import java.util.concurrent.TimeUnit

class RouletteVideoView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
        ConstraintLayout(context, attrs, defStyleAttr), ViewComponent<RouletteViewModel> {

    private lateinit var videoView: WebViewVideoPlayer

    /**
     * Captured once, at the first layout, so restoreLayout can move the view back to its docked
     * spot after floating.
     */
    private var lastPosition: Point? = null

    /**
     * Allowed vertical range for dragging, from 20 down to the parent height minus this view's
     * height; only its y range is ever checked.
     */
    private var bounds: Rect? = null

    override val bag: CompositeDisposable = BagFactory.create()

    /**
     * The page calls this through the "native" interface on a WebView background thread, so the
     * view changes are posted to the UI thread.
     */
    private val jsListener = object : WebViewVideoPlayer.JavascriptStreamingListener() {
        @JavascriptInterface
        override fun streamingFinishLoading() {
            this@RouletteVideoView.post {
                hideLoading()
                videoView.visibility = View.VISIBLE
            }
        }
    }

    override val viewModel: RouletteViewModel = RouletteViewModel()

    /**
     * Removes the touch listener and disposes both this view's and the view model's subscriptions
     * before stopping playback, so no stream callback can act on a stopped player.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView.setOnTouchListener(null)
        bag.clear()
        viewModel.bag.clear()
        videoView.stopPlayback()
    }

    /**
     * Leaves the player reloaded, hidden and in the loading state, so a reattached view waits for
     * streamingFinishLoading before showing video again.
     */
    override fun onDetachedFromWindow() {
        videoView.reloadPage()
        videoView.visibility = View.INVISIBLE
        showLoading()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        videoView = findViewById(R.id.videoView)
        videoView.addJavascriptInterface(jsListener, "native")
        bindViewModel()
    }

    /**
     * Only the first layout pass records the position; later layouts, including those caused by
     * dragging, leave lastPosition unchanged.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (lastPosition == null) {
            lastPosition = Point(x.toInt(), y.toInt())
            viewModel.updatePosition(Point(x.toInt(), y.toInt()))
        }
    }

    /**
     * Floating mode: raises this view above its siblings, shows the auto-reset hint, narrows the
     * width to 85% of the constraint and announces floating=true to TableManager.
     */
    private fun enlargeLayout() {
        bringToFront()
        findViewById<TextView>(R.id.gradient_bg).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.autoResetWhenDealingHint).visibility = View.VISIBLE
        (layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintPercentWidth = 0.85f
            layoutParams = this
        }
        requestLayout()
        TableManager.instance.floating().onNext(true)
    }

    private fun showLoading() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<XbbTextView>(R.id.loading_text).visibility = View.VISIBLE
    }

    fun hideLoading() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
        findViewById<XbbTextView>(R.id.loading_text).visibility = View.INVISIBLE
    }

    /**
     * Empty means no video is active; set by the playVideo pipeline and cleared by stopVideo.
     */
    private var videoUrl = ""

    /**
     * The bag is cleared first so binding again does not leave duplicate subscriptions.
     */
    private fun bindViewModel() {
        bag.clear()
        // Repeated URLs are dropped, and each new one reloads the page at once. The 500 ms
        // debounce then lets only the last of a burst go on: with A and B 300 ms apart, both
        // reload but only B plays. combineLatest plays again whenever playing state, hall state or
        // table info emits, and the later filter stops this once stopVideo empties videoUrl.
        viewModel.playVideo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it != videoUrl }
                .doOnNext {
                    // Stored before the debounce, so the filter and playback always use the newest
                    // URL even when an earlier one is debounced away.
                    videoUrl = it
                    videoView.reloadPage()
                    showLoading()
                }
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap {
                    Observables.combineLatest(
                            TableManager.instance.isPlaying(),
                            HallUi.instance.state(),
                            viewModel.tableInfo()
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { videoUrl.isNotEmpty() }
                .subscribeBy(
                        onNext = { (_, _, tableInfo) ->
                            if (TableManager.instance.floating().value != true)
                                findViewById<TextView>(R.id.gradient_bg).visibility = View.VISIBLE
                            videoView.visibility = View.VISIBLE
                            videoView.playVideo(videoUrl, tableInfo.videoParams)
                            if (viewModel.enableFloating().value!!) {
                                // The auto-reset hint is shown only while floating is enabled.
                                findViewById<LinearLayout>(R.id.autoResetWhenDealingHint).visibility = View.VISIBLE
                            }

                        }
                ).addTo(bag)

        // Clearing videoUrl lets the same URL play again later and makes the playVideo pipeline
        // ignore table updates until a new URL arrives.
        viewModel.stopVideo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            findViewById<TextView>(R.id.gradient_bg).visibility = View.INVISIBLE
                            videoUrl = ""
                            videoView.stopPlayback()
                            videoView.visibility = View.INVISIBLE
                            hideLoading()
                            findViewById<LinearLayout>(R.id.autoResetWhenDealingHint).visibility = View.INVISIBLE
                        }
                ).addTo(bag)

        // Live-sound changes are forwarded to setVideoLiveSound, which does nothing.
        TableManager.instance.liveSound()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    setVideoLiveSound(it)
                })
                .addTo(bag)

        // distinctUntilChanged keeps a repeated value from re-running the layout change and
        // re-sending the floating flag.
        viewModel.enableFloating()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribeBy(
                        onNext = {
                            if (it) {
                                enlargeLayout()
                            } else {
                                restoreLayout()
                            }
                        }
                ).addTo(bag)

        viewModel.moveToPosition()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { p ->
                    x = p.x.toFloat()
                    y = p.y.toFloat()
                }).addTo(bag)

        // Sends the checkbox's state after the click to the view model.
        findViewById<CheckBox>(R.id.autoResetWhenDealing).setOnClickListener {
            (it as CheckBox).isChecked.also { state ->
                viewModel.setAutoResetWhenDealing(state, context)
            }
        }
        // Removed on its first call, so bounds is computed once; e.g. a parent 1000 tall and a
        // view 300 tall give a y range of 20 to 700.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                (parent as ViewGroup?)?.apply {
                    bounds = Rect(0, 20, width, height - this@RouletteVideoView.height)
                }
            }
        })
        // Zoom starts off, matching the unscaled player.
        val dragZoomGestureListener =
                DragZoomGestureListener(videoView, false)
        videoView.setOnTouchListener(object : OnTouchListener {
            val gestureDetector = GestureDetectorCompat(context, dragZoomGestureListener)

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Stops the parent from intercepting the rest of the gesture, so drags reach the
                // detector.
                parent.requestDisallowInterceptTouchEvent(true)
                return gestureDetector.onTouchEvent(event!!)
            }
        })
    }

    /**
     * Inner class so it can read and move the outer view's x, y, bounds and view model.
     */
    inner class DragZoomGestureListener(private var videoView: WebViewVideoPlayer, private var zoomed: Boolean) : GestureDetector.SimpleOnGestureListener() {
        private var downX = 0f
        private var downY = 0f
        /**
         * Toggles between 3x zoom around the tapped point and normal size, each animated over 500
         * ms.
         */
        override fun onDoubleTap(e: MotionEvent?): Boolean {
            if (!zoomed) {
                videoView.pivotX = e!!.x
                videoView.pivotY = e.y
                videoView.animate().scaleX(3f).scaleY(3f).apply { this@apply.duration = 500 }
            } else
                videoView.animate().scaleX(1f).scaleY(1f).apply { this@apply.duration = 500 }
            zoomed = !zoomed
            return true
        }

        /**
         * Returning true makes the detector keep delivering scroll and double-tap events for this
         * gesture.
         */
        override fun onDown(e: MotionEvent?): Boolean {
            downX = e!!.x
            downY = e.y
            return true
        }

        /**
         * Touch points are local to the player, which moves with this view, so the offset from the
         * down point is the drag step: x 100, downX 50 and e2.x 70 give x 120. x is unclamped; y
         * changes only inside bounds. The new position goes to the view model.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            if (viewModel.enableFloating().value!!) {
                val xValue = x + (e2!!.x - downX)
                val yValue = y + (e2.y - downY)
                x = xValue
                if (bounds?.contains(0, yValue.toInt()) == true)
                    y = yValue
                viewModel.updatePosition(point = Point(x.toInt(), y.toInt()))
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    /**
     * Docked mode: shows the gradient, hides the hint, returns to lastPosition at full width and
     * announces floating=false.
     */
    fun restoreLayout() {
        findViewById<TextView>(R.id.gradient_bg).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.autoResetWhenDealingHint).visibility = View.INVISIBLE
        val parent = parent as ViewGroup?
        parent?.apply {
            // Siblings are brought to front in ascending z, so they keep their relative order and
            // all end up above this view.
            children.sortedWith(ZOrderComparator()).forEach { v ->
                if (v != this@RouletteVideoView) v.bringToFront()
            }
            lastPosition?.let {
                this@RouletteVideoView.x = it.x.toFloat()
                this@RouletteVideoView.y = it.y.toFloat()
            }
            (this@RouletteVideoView.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintPercentWidth = 1f
                this@RouletteVideoView.layoutParams = this
            }
            this@RouletteVideoView.requestLayout()
        }
        TableManager.instance.floating().onNext(false)
    }

    private fun setVideoLiveSound(liveSound: Boolean) {
        // No-op.
    }

    /**
     * Orders views by their z elevation; items are cast to View, so it suits only collections of
     * views.
     */
    private class ZOrderComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T) =
                compareValues((o1 as View).z, (o2 as View).z)
    }
}
