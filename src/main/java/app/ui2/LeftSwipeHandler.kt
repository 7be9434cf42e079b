/*
 * Swipe direction -1: keeps the menu position within 0 to the menu width and starts OverScroller
 * animations for swiping and returning. A null menu view throws in the constructor.
 */
package app.ui2

import android.view.View
import android.widget.OverScroller
import kotlin.math.abs

class LeftSwipeHandler(menuView: View?) : SwipeMenuDirection(-1, menuView!!) {
    override fun updateState(swipeOffset: Int, deltaX: Int): SwipeState {
        state.position = swipeOffset
        state.velocity = deltaX
        state.isOpen = false
        // Openness is tested on the raw offset before clamping, so an offset of -5 clamps to 0 but
        // is not open.
        if (state.position == 0) {
            state.isOpen = true
        }
        if (state.position < 0) {
            state.position = 0
        }
        if (state.position > menuView.width) {
            state.position = menuView.width
        }
        return state
    }

    fun isBeyondLimit(layoutDeltaX: Int): Boolean {
        // With direction -1 the limit is the positive menu width. With width 200, a delta of 200
        // or more is beyond the limit; a zero width always gives false.
        return layoutDeltaX >= (-menuView.width * direction) && (-menuView.width * direction) != 0
    }

    fun isPastThreshold(layoutDeltaX: Int): Boolean {
        return layoutDeltaX > (-menuView.width * direction)
    }

    override fun isFlingOpen(thisDistance: Int, velocity: Float): Boolean {
        // With distance 300 and width 200, the fling counts as open when the velocity is below
        // 100.
        return velocity < thisDistance - menuView.width
    }

    override fun startSwipeScroll(mScroller: OverScroller?, dx: Int, duration: Int) {
        mScroller?.startScroll(-abs(dx), 0, abs(dx), 0, duration)
    }

    override fun startReturnScroll(mScroller: OverScroller?, dx: Int, duration: Int) {
        // Runs from |dx| up to the menu width; for dx -50 and width 200, that is from 50 to 200.
        mScroller?.startScroll(abs(dx), 0, menuView.width - (abs(dx)), 0, duration)
    }
}
