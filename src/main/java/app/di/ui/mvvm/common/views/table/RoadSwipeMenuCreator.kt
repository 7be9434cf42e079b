/*
 * Decides for each row position whether the good-road list's swipe menu offers the clear item. The
 * menu click listener looks up the same pattern list by the same adapter position.
 */
package app.di.ui.mvvm.common.views.table

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import app.game3.RoadPattern
import com.rd7.xbb_game.R
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

/** The good-road rows' swipe menu: a custom road with a pattern can be cleared (RoadItemMenuClickListener). */
class RoadSwipeMenuCreator(private val context: Context, private val patterns: ArrayList<RoadPattern>) : SwipeMenuCreator {
    override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
        // A position past the end of the list gets no menu instead of an exception.
        val road = patterns.getOrNull(position) ?: return
        // Built-in roads and cleared custom roads get an empty menu. For example, a custom road
        // with pattern "001" gets the item, but one with "" does not.
        if (!road.name.startsWith("CUSTOM") || road.pattern.isEmpty()) return
        // The width is 72 dp in pixels, so at density 2.0 it is 144 px; the height fills the row.
        rightMenu.addMenuItem(
            SwipeMenuItem(context)
                .setText(R.string.good_road_clear)
                .setTextColor(Color.WHITE)
                .setBackgroundColor(Color.RED)
                .setWidth((context.resources.displayMetrics.density * 72).toInt())
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
