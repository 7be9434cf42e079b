package app.ui2

/**
 * Receives the old and the new menu items together with a position.
 */
fun interface SwipeStateListener {
    /**
     * As a fun interface, it can be given as a lambda.
     */
    fun onSwipeStateChanged(oldItems: SwipeMenuItems, newItems: SwipeMenuItems, position: Int)
}
