/*
 * Places a draggable feedback button over a parent ViewGroup after that parent has been laid out,
 * and removes it when the owning lifecycle is destroyed. attach stores the owner, parent and click
 * callback, then registers a lifecycle observer and a one-shot global layout listener. That
 * listener builds the view, positions it from the companion's saved coordinates and unregisters
 * itself. The touch listener lets the user drag the button vertically, saves the final Y so later
 * instances start at the same height, and treats a touch shorter than 90 ms as a click.
 */
package bbin.mobile.ui.view.feedback

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.model.ResourceUtils
import app.model.toApiBoolean
import app.member.user.GetCommonInfoUseCase
import core.app.ui.helper.feedback.FeedBackHelper
import bbin.mobile.extension.view.setOnTouchListener
import com.game6.`in`.r1.R

class FeedBackImpl(private val getCommonInfoUseCase: GetCommonInfoUseCase) : FeedBackHelper {

    companion object {
        /**
         * Companion fields, so the last position is shared by every instance and survives a new
         * attach; null means no position yet, and positionFeedBackView then picks a default.
         */
        private var savedX: Float? = null
        private var savedY: Float? = null
    }

    private var feedBackView: AppCompatTextView? = null

    private var lifecycleOwner: LifecycleOwner? = null
    private var parentView: ViewGroup? = null
    private var onClick: (() -> Unit)? = null
    /**
     * Observer captured at attach time; it may no longer be alive when the listener is detached,
     * which detachLayoutListener handles.
     */
    private var viewTreeObserver: ViewTreeObserver? = null

    /**
     * Set on ACTION_DOWN and reapplied on every move, so dragging never changes X.
     */
    private var downViewX: Float = 0f
    /**
     * Gap between the view's top and the finger's raw Y at ACTION_DOWN, so the view keeps the same
     * offset under the finger while it moves.
     */
    private var touchOffsetY: Float = 0f

    // 原始尺寸 (dp)
    private val widthDp = 45
    private val heightDp = 45

    // 實際使用的尺寸
    private var widthPx = widthDp
    /**
     * These hold the dp values until createFeedBackView multiplies them by the screen density; at
     * density 3.0 both become 135 px.
     */
    private var heightPx = heightDp

    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Detaches before parentView is cleared, because the layout listener dereferences
            // parentView with !! and would throw if it fired afterwards.
            viewTreeObserver?.detachLayoutListener(parentView!!, globalLayoutListener)
            viewTreeObserver = null

            onClick = null

            parentView?.let { removeFeedBackView(it) }
            parentView = null

            lifecycleOwner?.lifecycle?.removeObserver(this)
        }
    }

    /**
     * Fires after the layout requested in registerLayoutListener, when the parent's measured size
     * is known, then removes itself so later layouts do not rebuild the view.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            createFeedBackView(lifecycleOwner!!, parentView!!)
            viewTreeObserver!!.detachLayoutListener(parentView!!, this)
        }
    }

    /**
     * Reads the site feedback flag from common info; any exception is logged and counts as
     * disabled, so a failure hides the button instead of crashing.
     */
    private fun isFeedbackEnabled() = try {
        getCommonInfoUseCase.getCommonInfoDirectly().dataCommonInfo.site.feedback.toApiBoolean()
    } catch (e: Exception) {
        timber.log.Timber.e(e)
        false
    }

    private fun createFeedBackView(lifecycleOwner: LifecycleOwner, parent: ViewGroup) {
        // Removing the previous view first means a repeat call replaces the button instead of
        // stacking a second one.
        removeFeedBackView(parent)

        feedBackView = AppCompatTextView(parent.context).also { view ->
            widthPx = (widthDp * parent.context.resources.displayMetrics.density).toInt()
            heightPx = (heightDp * parent.context.resources.displayMetrics.density).toInt()
            view.setPadding(
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_10),
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_10),
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_5),
                ResourceUtils.getDimensionPixelSize(R.dimen.dp_10)
            )
            view.background = ContextCompat.getDrawable(parent.context, R.mipmap.btn_giveback)
            // Visibility is decided once here; when the flag is off the view is still added, only
            // as GONE.
            view.visibility = if (isFeedbackEnabled()) View.VISIBLE else View.GONE
            view.isClickable = true
            view.isFocusable = true

            parent.addView(view)
        }
        positionFeedBackView(lifecycleOwner, parent)
    }

    private fun positionFeedBackView(lifecycleOwner: LifecycleOwner, parent: ViewGroup) {
        // These bounds keep the whole button inside the parent and need its measured size, which
        // is why this runs from the layout listener; a 1080x1920 px parent and a 135 px button
        // give maxX 945 and maxY 1785.
        val maxY = parent.measuredHeight - heightPx
        val maxX = parent.measuredWidth - widthPx

        val startY =
            savedY?.let { if (it > maxY.toFloat()) maxY.toFloat() else it } ?: (maxY - (heightPx * 2.7).toInt()).toFloat()
        val startX = savedX?.let { if (it > maxX.toFloat()) maxX.toFloat() else it } ?: maxX.toFloat()

        // Storing the start position makes it the shared default for the next button created.
        savedX = startX
        savedY = startY

        feedBackView!!.let { view ->
            view.x = startX
            view.y = startY

            // 觸控監聽會在 lifecycleOwner 銷毀時清除
            view.setOnTouchListener(lifecycleOwner, object : View.OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downViewX = view.x
                            touchOffsetY = view.y - event.rawY
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Clamps the new top to 0..maxY so the button stays inside the parent
                            // vertically; maxY is captured when the listener is created, so a
                            // later parent resize does not change it.
                            val y = (event.rawY + touchOffsetY).run {
                                when {
                                    this < 0 -> 0F
                                    this > maxY -> maxY.toFloat()
                                    else -> this
                                }
                            }
                            // X is reset to its value at touch-down, so dragging only moves the
                            // button vertically.
                            view.x = downViewX
                            view.y = y
                        }
                        MotionEvent.ACTION_UP -> {
                            val y = (event.rawY + touchOffsetY).run {
                                when {
                                    this < 0 -> 0F
                                    this > maxY -> maxY.toFloat()
                                    else -> this
                                }
                            }
                            view.y = y
                            // Only Y is saved here; X keeps the value saved when the view was
                            // positioned.
                            savedY = y

                            // eventTime minus downTime is the gesture length in ms; under 90
                            // counts as a tap, so a longer press or a slow drag never triggers
                            // onClick.
                            val touchDuration = event.eventTime - event.downTime

                            if (touchDuration < 90) {
                                onClick?.invoke()
                            }
                        }
                    }
                    // Consuming every event keeps the view's own click handling out, leaving the
                    // duration check above as the only click path.
                    return true
                }
            })
        }
    }

    override fun attach(
        lifecycleOwner: LifecycleOwner,
        parent: ViewGroup,
        onClick: () -> Unit
    ) {
        this.lifecycleOwner = lifecycleOwner
        this.parentView = parent
        this.onClick = onClick

        viewTreeObserver = parent.viewTreeObserver

        // Removing before adding keeps a single registration when attach is called again with the
        // same owner.
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        registerLayoutListener()
    }

    private fun registerLayoutListener() = parentView!!.viewTreeObserver.also {
        // Requesting layout ensures a global layout pass follows even if the parent is already
        // laid out, so the listener fires.
        parentView!!.requestLayout()
        it.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun ViewTreeObserver.detachLayoutListener(
        parent: ViewGroup,
        listener: ViewTreeObserver.OnGlobalLayoutListener
    ) = try {
        // An observer can stop being alive when the view's tree changes; the listener is then
        // removed through the parent's current observer, and any exception is ignored.
        if (this.isAlive) {
            this.removeOnGlobalLayoutListener(listener)
        } else {
            parent.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    } catch (e: Exception) {
    }

    private fun removeFeedBackView(parent: ViewGroup) {
        if (feedBackView != null) {
            // The index check skips a parent that no longer holds the view; the touch listener is
            // cleared before the view is removed.
            if (parent.indexOfChild(feedBackView!!) != -1) {
                try {
                    feedBackView!!.setOnTouchListener(null)
                    parent.removeView(feedBackView)
                } catch (e: Exception) {
                }
            }
        }
    }
}
