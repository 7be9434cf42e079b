package app.switchmap.shutter

/** Holds the fold states that FoldOpenMapT numbers for its switch. */
class FoldableViewT {
    enum class FoldState {
        Fold,
        Open,
        Verified
    }
}
