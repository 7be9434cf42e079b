/*
 * Pairs each kind of connect failure with its string error code.
 */
package app.events

enum class ConnectErrorCode(val code: String) {
    OtherConnectErr("16890001"),
    GameServerConnectErr("16890003"),
}
