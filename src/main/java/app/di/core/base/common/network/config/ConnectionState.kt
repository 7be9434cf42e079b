package app.di.core.base.common.network.config

import app.di.AppConfig
import service.api.client.base.app.net.Environment

/** Connection settings and state of the live-game server connection. */
class ConnectionState {

    /** List every game type the server sends, not only the known ones. */
    var showAllGames: Boolean = false

    /** The live-game socket is connected. */
    var connected: Boolean = false

    fun isShowAllGames(): Boolean = showAllGames

    fun isConnected(): Boolean = connected

    companion object {
        @JvmField
        val instance: ConnectionState = ConnectionState()

        @JvmStatic
        fun current(): ConnectionState = instance

        /** Connect through the global host instead of the environment's own. */
        @JvmField
        var globalHost: Boolean = false

        @JvmStatic
        fun useGlobalHost(): Boolean = globalHost

        /** QA below app mode 2, PROD from 2 on (as the live fragment picks it). */
        @JvmStatic
        fun environment(): Environment =
            if (AppConfig.environmentLevel() < 2) Environment.QA else Environment.PROD
    }
}
