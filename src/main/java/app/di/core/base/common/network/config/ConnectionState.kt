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
        /**
         * The live-game connector's base URL when the setting "livegame.connector" (a Java system property,
         * e.g. the stand-in's http://127.0.0.1:port) is given; null: the environment's own connector.
         */
        @JvmStatic
        fun connectorBase(): String? = System.getProperty("livegame.connector")

        /** Sockets are secure as the environment says, or as the set connector's scheme says (http: plain). */
        @JvmStatic
        fun connectorSecure(environmentSecure: Boolean): Boolean =
            connectorBase()?.startsWith("https://") ?: environmentSecure

        @JvmStatic
        fun environment(): Environment =
            if (AppConfig.environmentLevel() < 2) Environment.QA else Environment.PROD
    }
}
