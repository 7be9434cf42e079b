/*
 * Carries the app_id sent when a binding is removed.
 */
package bbin.mobile.data.api.login.gesture

data class RemoveBindingRequest (
    val app_id: String
)
