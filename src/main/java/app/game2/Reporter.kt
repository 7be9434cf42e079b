package app.game2

import timber.log.Timber

/**
 * Reports the steps of a web game's install and play (InstallStep) for a game; they are written to the log.
 */
class Reporter private constructor() {

    fun report(gameId: String, step: InstallStep, message: String) {
        Timber.tag("RD3Game").i("%s %s %s", gameId, step, message)
    }

    companion object {
        val instance: Reporter by lazy { Reporter() }
    }
}
