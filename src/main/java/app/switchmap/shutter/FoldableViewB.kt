package app.switchmap.shutter

/** Holds the fold states that FoldOpenMapB numbers for its switch. */
class FoldableViewB {
    enum class FoldState {
        Fold,
        Open,
        Verified
    }
}
