package events

import app.di.core.base.common.network.config.ConnectionState
import app.events.ServerConfig

/**
 * The live hall's request for the game connector (GameManager.fetchConnector): the environment's server
 * settings of [config] with the session id the hall was opened with.
 */
class SessionRequest(private val config: ServerConfig) : ServerConfig {
    private var currentSessionId: String = config.sessionId
    override val sessionId: String get() = currentSessionId
    override val host: String get() = config.host
    override val port: String get() = config.port
    override val isProd: Boolean get() = config.isProd
    override val isEncrypted: Boolean get() = ConnectionState.connectorSecure(config.isEncrypted)

    fun setSessionId(sessionId: String) {
        this.currentSessionId = sessionId
    }
}
