package app.switchmap.shutter

/** Holds the fold states that FoldOpenMapF numbers for its switch. */
class FoldableViewF {
    enum class FoldState {
        Fold,
        Open,
        Verified
    }
}
