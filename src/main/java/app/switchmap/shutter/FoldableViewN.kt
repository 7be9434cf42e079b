package app.switchmap.shutter

/** Holds the fold states that FoldOpenMapN numbers for its switch. */
class FoldableViewN {
    enum class FoldState {
        Fold,
        Open,
        Verified
    }
}
