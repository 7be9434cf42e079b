package app.ui2

/**
 * A model that contains information about the clicked item.
 */
class SwipeItem(
    mSwipeController: SwipeController,
    mDirection: Int,
    var mPosition: Int
)
