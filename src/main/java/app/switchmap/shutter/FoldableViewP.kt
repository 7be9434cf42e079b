package app.switchmap.shutter

/** Holds the fold states that FoldOpenMapP numbers for its switch. */
class FoldableViewP {
    enum class FoldState {
        Fold,
        Open,
        Verified
    }
}
