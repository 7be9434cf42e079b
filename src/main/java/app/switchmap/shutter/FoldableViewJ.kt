package app.switchmap.shutter

/** Holds the fold states that FoldOpenMapJ numbers for its switch. */
class FoldableViewJ {
    enum class FoldState {
        Fold,
        Open,
        Verified
    }
}
