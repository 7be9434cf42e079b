package xbb

import app.game3.GameType

/**
 * How the live-game hall is opened: the hall URL, and optionally a table or a game type to go to at
 * once. hall is true while the client runs as the hall.
 */
class LaunchConfig(val url: String) {

    var tableId: Int? = null
        private set

    var gameType: GameType? = null

    var hall: Boolean = true

    var isMaintain: Boolean = false

    /** Opened at the lobby, with no table to go to. */
    val isLobby: Boolean get() = tableId == null && gameType == null

    fun setTableId(tableId: Int): LaunchConfig {
        this.tableId = tableId
        return this
    }
}
