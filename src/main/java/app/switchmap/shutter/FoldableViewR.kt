package app.switchmap.shutter

/** Holds the fold states that FoldOpenMapR numbers for its switch. */
class FoldableViewR {
    enum class FoldState {
        Fold,
        Open,
        Verified
    }
}
