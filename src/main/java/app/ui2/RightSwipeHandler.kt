/*
 * Swipe direction 1: keeps the menu position within minus the menu width to 0 and starts the same
 * OverScroller animations as the left handler.
 */
package app.ui2

import android.view.View
import android.widget.OverScroller
import kotlin.math.abs

class RightSwipeHandler(menuView: View?) : SwipeMenuDirection(1, menuView!!) {
    override fun updateState(swipeOffset: Int, deltaX: Int): SwipeState {
        state.position = swipeOffset
        state.velocity = deltaX
        state.isOpen = false
        // Tested before clamping. Any non-negative offset then becomes 0, but only an exact 0
        // counts as open.
        if (state.position == 0) {
            state.isOpen = true
        }
        if (state.position >= 0) {
            state.position = 0
        }
        if (state.position <= -menuView.width) {
            state.position = -menuView.width
        }
        return state
    }

    fun isBeyondLimit(layoutDeltaX: Int): Boolean {
        // With direction 1 the limit is minus the width; for width 200, a delta of -200 or less is
        // beyond it.
        return layoutDeltaX <= (-menuView.width * direction) && (-menuView.width * direction) != 0
    }

    fun isPastThreshold(layoutDeltaX: Int): Boolean {
        return layoutDeltaX < (-menuView.width * direction)
    }

    override fun isFlingOpen(thisDistance: Int, velocity: Float): Boolean {
        // Ignores the distance and compares the velocity with the menu width alone.
        return velocity > menuView.width
    }

    override fun startSwipeScroll(mScroller: OverScroller?, dx: Int, duration: Int) {
        mScroller?.startScroll(-abs(dx), 0, abs(dx), 0, duration)
    }

    override fun startReturnScroll(mScroller: OverScroller?, dx: Int, duration: Int) {
        mScroller?.startScroll(abs(dx), 0, menuView.width - (abs(dx)), 0, duration)
    }
}
