package app.switchmap.shutter

/** Holds the fold states that FoldOpenMapH numbers for its switch. */
class FoldableViewH {
    enum class FoldState {
        Fold,
        Open,
        Verified
    }
}
