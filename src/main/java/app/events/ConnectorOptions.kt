package app.events

import service.api.client.base.app.net.Environment

/**
 * Options of the game connector request (GameManager.fetchConnector): the connector is asked for
 * an SSL socket when the environment's game server is encrypted (EnvServerConfig).
 */
class ConnectorOptions(private val environment: Environment) {
    fun useSsl(): Boolean = EnvServerConfig(environment).isEncrypted
}
