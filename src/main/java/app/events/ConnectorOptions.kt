package app.events

import app.di.core.base.common.network.config.ConnectionState
import service.api.client.base.app.net.Environment

/**
 * Options of the game connector request (GameManager.fetchConnector): the connector is asked for
 * an SSL socket when the environment's game server is encrypted (EnvServerConfig).
 */
class ConnectorOptions(private val environment: Environment) {
    fun useSsl(): Boolean = ConnectionState.connectorSecure(EnvServerConfig(environment).isEncrypted)
}
