/*
 * Names the socket events OnAuth and OnReject, with NONE meaning no event.
 */
package bbin.mobile.data.api.ralleto

enum class WsRalleToEvent {
    OnAuth,
    OnReject,
    NONE
}
