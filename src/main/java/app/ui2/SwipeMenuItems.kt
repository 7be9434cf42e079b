/*
 * Collects ViewStyleBuilder entries in insertion order, starting with index 0 selected. The layout
 * passed to the constructor is not stored.
 */
package app.ui2

import CustomClass.swipeMenuCustom.XbbSwipeMenuLayout

/**
 * Holds the menu items and the selected index.
 */
class SwipeMenuItems(mMenuLayout: XbbSwipeMenuLayout) {
    companion object {
        /**
         * Only the list's initial capacity; adding more items grows it.
         */
        private const val ITEM_SIZE = 2
    }

    val items: MutableList<ViewStyleBuilder>
    var selectedIndex: Int

    init {
        selectedIndex = 0
        items = ArrayList(ITEM_SIZE)
    }

    fun addItem(item: ViewStyleBuilder) {
        items.add(item)
    }

    fun hasItems(): Boolean = items.isNotEmpty()
}
