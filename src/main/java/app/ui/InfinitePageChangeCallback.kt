/*
 * Turns a ViewPager2 into a looping pager by treating the adapter's first and last positions as
 * edges. When scrolling settles on position 0 it jumps, without animation, to itemCount - 2; when
 * it settles on the last position it jumps to 1. With itemCount 5, for example, settling on 0
 * lands on 3 and settling on 4 lands on 1. Subclasses receive scroll states, scroll progress, and
 * selections of the inner positions only. mViewPager must be set before the pager reports events.
 */
package app.ui

import androidx.viewpager2.widget.ViewPager2

abstract class InfinitePageChangeCallback : ViewPager2.OnPageChangeCallback() {

    private var currentPage = 0
    private var isResetting = false
    lateinit var mViewPager: ViewPager2

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (currentPage == 0) {
                // The flag makes onPageSelected rerun this idle handling after the jump, so the
                // new inner position reaches the else branch.
                isResetting = true
                mViewPager.setCurrentItem(mViewPager.adapter!!.itemCount - 2, false)
            } else if (currentPage == mViewPager.adapter!!.itemCount - 1) {
                isResetting = true
                mViewPager.setCurrentItem(1, false)
            } else {
                isResetting = false
                onScrollStateChange(state)
            }
        } else {
            onScrollStateChange(state)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        onPageScrollProgress(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        currentPage = position
        // Edge positions are excluded, so a subclass only sees positions that remain after a jump.
        if (position in 1..(mViewPager.adapter!!.itemCount - 2)) {
            onRealPageSelected(position)
        }
        if (isResetting) onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE)
    }

    abstract fun onScrollStateChange(state: Int)
    abstract fun onPageScrollProgress(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    abstract fun onRealPageSelected(position: Int)
}
