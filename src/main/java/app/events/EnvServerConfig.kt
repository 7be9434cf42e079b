/*
 * Resolves websocket connection settings from an environment: the constructor picks the host, port
 * and production flag, and every branch uses port 3014 with encryption on.
 */
package app.events

import service.api.client.base.app.net.Environment as Environment2

class EnvServerConfig(env: Environment2) : ServerConfig {

    /**
     * Starts empty and is the only setting the environment does not choose, so callers assign it
     * after construction.
     */
    override var sessionId: String = ""
    override val host: String
    override val port: String
    override var isProd: Boolean
    override val isEncrypted: Boolean


    init {
        when (env) {
            Environment2.QA -> {
                host = "q-gs01.streamhost.example"
                port = "3014"
                isProd = false
                isEncrypted = true
            }

            Environment2.PROD -> {
                host = "g01.gamehost.example"
                port = "3014"
                isProd = true
                isEncrypted = true
            }

            Environment2.DEV -> {
                host = "d-gs.streamhost.example"
                port = "3014"
                isProd = false
                isEncrypted = true
            }

            else -> {
                // Any environment other than QA, PROD or DEV falls back to the QA settings.
                host = "q-gs01.streamhost.example"
                port = "3014"
                isProd = false
                isEncrypted = true
            }
        }
    }
}
