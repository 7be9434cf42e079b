/*
 * Describes the settings a server configuration exposes: address, session and flags.
 */
package app.events

interface ServerConfig {
	// Websocket connection info
    val host: String
    val port: String
    val sessionId: String

    val isProd: Boolean
    val isEncrypted: Boolean
}
