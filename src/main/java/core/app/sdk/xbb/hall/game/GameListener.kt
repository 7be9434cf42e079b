package core.app.sdk.xbb.hall.game

/** What the screen that opened the live hall hears from it. */
interface GameListener {
    /** The hall closed on an error (disconnect, maintenance, no table); message is what the player was shown. */
    fun onError(message: String) {
    }
}
