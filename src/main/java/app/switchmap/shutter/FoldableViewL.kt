package app.switchmap.shutter

/** Holds the fold states that FoldOpenMapL numbers for its switch. */
class FoldableViewL {
    enum class FoldState {
        Fold,
        Open,
        Verified
    }
}
