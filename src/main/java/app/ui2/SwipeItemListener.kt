/*
 * Callback for a chosen menu entry, given its SwipeItem and index.
 */
package app.ui2

interface SwipeItemListener {
    fun onMenuItemSelected(item: SwipeItem, index: Int)
}
