package app.switchmap.shutter

/** Holds the fold states that FoldOpenMapD numbers for its switch. */
class FoldableViewD {
    enum class FoldState {
        Fold,
        Open,
        Verified
    }
}
