/*
 * Pairs a hall row type with the data its view binds.
 */
package app.hall.recycler

class ListItem(val itemType: HallRecycleAdapter.HallItemType, val data: Any?) {
    val type: HallRecycleAdapter.HallItemType get() = itemType
}
