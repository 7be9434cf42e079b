package app.di.ui.mvvm.common.views.table

import app.game3.RoadPattern
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge

/** Clears the custom road whose swipe menu was tapped: no pattern, unchecked, and the filter sent again. */
class RoadItemMenuClickListener(private val patterns: ArrayList<RoadPattern>, private val adapter: GoodRoadAdapter) :
    OnItemMenuClickListener {
    override fun onItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        menuBridge.closeMenu()
        val road = patterns.getOrNull(adapterPosition) ?: return
        road.pattern = ""
        road.checked = false
        adapter.notifyItemChanged(adapterPosition)
        adapter.publish()
    }
}
