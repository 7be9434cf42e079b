package sdk.core.hall.ui.state.session

import app.di.core.base.common.network.config.ConnectionState
import app.events.EnvServerConfig
import app.events.ServerConfig
import xbb.LaunchConfig

/** The launch settings of the live-game hall now open. */
object XBBGameManger {
    @JvmStatic
    var config: LaunchConfig = LaunchConfig("")

    /** The game server settings of the environment the app runs against. */
    val loginConfig: ServerConfig get() = EnvServerConfig(ConnectionState.environment())
}
