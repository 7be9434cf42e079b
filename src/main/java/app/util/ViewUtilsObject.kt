package app.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.SeekBar
import app.model.ResourceUtils

/** View helpers called as ViewUtils.x(view, ...). */
object ViewUtils {
    private const val FADE_MILLIS = 300L
    private const val CLOCK_MILLIS = 800L

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    /** A hall list row below the banner and header: shown at full opacity, as a row of the list. */
    fun styleItem(view: View) {
        view.alpha = 1f
        view.visibility = View.VISIBLE
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Turns a control on or off for input. */
    @JvmStatic
    fun setActive(view: View, active: Boolean) {
        view.isEnabled = active
    }

    /** Lays the view out and draws it again. */
    @JvmStatic
    fun refresh(view: View) {
        view.requestLayout()
        view.invalidate()
    }

    @JvmStatic
    fun getDimensionPx(resId: Int): Int = ResourceUtils.getDimensionPixelSize(resId)

    /** Fades the view in (shown) or out (then GONE). */
    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean) {
        view.animate().cancel()
        if (visible) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).setDuration(FADE_MILLIS).start()
        } else {
            view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction {
                view.visibility = View.GONE
                view.alpha = 1f
            }.start()
        }
    }

    @JvmStatic
    fun fadeIn(view: View): AnimatorSet = AnimatorSet().apply {
        play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(FADE_MILLIS))
        start()
    }

    @JvmStatic
    fun fadeOut(view: View): AnimatorSet = AnimatorSet().apply {
        play(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(FADE_MILLIS))
        start()
    }

    /** Puts the view above its siblings. */
    @JvmStatic
    fun iAmAlone(view: View) {
        view.bringToFront()
    }

    /**
     * Plays the view animation [animResId] on [view]: [preAnim] as it starts, [postAnim] when it
     * ends, then [postDelayAnim] on the view's next message-loop turn.
     */
    @JvmStatic
    fun animate(
        view: View,
        animResId: Int,
        preAnim: (View) -> Unit = {},
        postAnim: () -> Unit = {},
        postDelayAnim: () -> Unit = {}
    ) {
        val animation = AnimationUtils.loadAnimation(view.context, animResId)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = preAnim(view)

            override fun onAnimationEnd(animation: Animation) {
                postAnim()
                view.post { postDelayAnim() }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(animation)
    }

    @JvmStatic
    fun setSafeOnClickListener(view: View, onSafeClick: (View) -> Unit) = view.setSafeOnClickListener(onSafeClick = onSafeClick)

    @JvmStatic
    fun showQRCode(view: ImageView, content: String, width: Int, height: Int): Bitmap = view.showQRCode(content, width, height)

    @JvmStatic
    fun setVipLevelThumbWithProgress(seekBar: SeekBar, progress: Int) = seekBar.setVipLevelThumbWithProgress(progress)

    /**
     * The dealer's cup (clock) lifting off a dice, disc or piece result: [clock] rises and fades out,
     * [shadow] fades with it; then [clockView] (the cup's frame) is hidden and [onEnd] is called. The
     * cup is put back, hidden, for the next round.
     */
    @JvmStatic
    fun animateClock(clock: View, clockView: View? = null, shadow: View? = null, onEnd: () -> Unit = {}) {
        clock.animate().cancel()
        clockView?.visibility = View.VISIBLE
        clock.visibility = View.VISIBLE
        clock.alpha = 1f
        clock.translationY = 0f
        shadow?.alpha = 1f
        shadow?.animate()?.alpha(0f)?.setDuration(CLOCK_MILLIS)?.start()
        clock.animate().translationY(-clock.height.toFloat()).alpha(0f).setDuration(CLOCK_MILLIS).withEndAction {
            clockView?.visibility = View.INVISIBLE
            clock.translationY = 0f
            onEnd()
        }.start()
    }
}
