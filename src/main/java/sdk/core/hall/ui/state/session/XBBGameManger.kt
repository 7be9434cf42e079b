package sdk.core.hall.ui.state.session

import app.di.core.base.common.network.config.ConnectionState
import app.events.EnvServerConfig
import app.events.ServerConfig
import core.app.sdk.xbb.hall.game.GameListener
import xbb.LaunchConfig

/** The launch settings of the live-game hall now open. */
object XBBGameManger {
    @JvmStatic
    var config: LaunchConfig = LaunchConfig("")

    /** Told when the hall closes on an error. */
    @JvmStatic
    var errorCallback: GameListener? = null

    /** The game server settings of the environment the app runs against. */
    val loginConfig: ServerConfig get() = EnvServerConfig(ConnectionState.environment())
}
