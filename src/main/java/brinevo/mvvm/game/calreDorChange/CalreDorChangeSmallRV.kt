package brinevo.mvvm.game.calreDorChange

/** Holds the visibility modes that VisibilityModeMap numbers for its switch. */
class CalreDorChangeSmallRV {
    enum class VisibilityMode {
        Disable,
        Visable,
        Invisiable
    }
}
