/*
 * Pairs a socket event with an optional code, which is empty by default.
 */
package bbin.mobile.data.api.ralleto

data class WebSocketHolder(
    val event: WsRalleToEvent,
    val code: String = ""
)
