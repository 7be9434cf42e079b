package app.switchmap.shutter

/** Holds the fold states that FoldOpenMapV numbers for its switch. */
class FoldableViewV {
    enum class FoldState {
        Fold,
        Open,
        Verified
    }
}
