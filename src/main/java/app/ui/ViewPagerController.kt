/*
 * Wraps a ViewPager2, either the given one or a new one built from the container's context, and
 * forwards setup calls to it. It also tracks every registered loop callback so all of them can be
 * unregistered together.
 */
package app.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPagerController(container: ViewGroup, external: ViewPager2?) {

    val pager: ViewPager2 = external ?: ViewPager2(container.context)
    private var callbacks = mutableListOf<InfinitePageChangeCallback>()

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        pager.adapter = adapter
    }

    fun setTag(tag: String) {
        pager.tag = tag
    }

    fun getTag( ): String {
        // A missing tag becomes the string "null" rather than null.
        return pager.tag.toString()
    }

    fun setOffscreenLimit(limit: Int) {
        pager.offscreenPageLimit = limit
    }

    fun setCurrentItem(pos: Int, smooth: Boolean) {
        pager.setCurrentItem(pos, smooth)
    }

    fun setOrientation(orientation: Int) {
        pager.orientation = orientation
    }

    /**
     * The pager is assigned before registration because the callback reads mViewPager on every
     * selection and settle.
     */
    fun addCallback(callback: InfinitePageChangeCallback) {
        callback.apply {
            mViewPager = pager
            callbacks += this
            pager.registerOnPageChangeCallback(this)
        }
    }

    /**
     * The list itself is left intact after unregistering.
     */
    fun unregisterAllCallbacks() {
        callbacks.forEach { pager.unregisterOnPageChangeCallback(it) }
    }
}
