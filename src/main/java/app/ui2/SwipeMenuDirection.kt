/*
 * Base for one swipe direction bound to a menu view. It holds a single mutable SwipeState that
 * updateState overwrites and returns, so every caller shares the same object. Subclasses supply
 * the clamping, the fling test and the scroll animations.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import android.widget.OverScroller

abstract class SwipeMenuDirection(val direction: Int, val menuView: View) {
    class SwipeState {
        var position: Int = 0
        var velocity: Int = 0
        var isOpen: Boolean = false
    }

    var state: SwipeState

    init {
        state = SwipeState()
    }

    abstract fun updateState(swipeOffset: Int, deltaX: Int): SwipeState
    abstract fun isFlingOpen(thisDistance: Int, velocity: Float): Boolean

    abstract fun startSwipeScroll(mScroller: OverScroller?, dx: Int, duration: Int)

    abstract fun startReturnScroll(mScroller: OverScroller?, dx: Int, duration: Int)

    fun isAtEdge(thisDistance: Int): Boolean {
        // True only at offset 0 when the menu has a nonzero width.
        return thisDistance == 0 && (-menuView.width * direction) != 0
    }

    /**
     * 判断是否有menu
     */
    fun hasMenuItems(): Boolean {
        return menuView is ViewGroup && menuView.childCount > 0
    }

    fun getMenuWidth(): Int {
        return menuView.width
    }
}
