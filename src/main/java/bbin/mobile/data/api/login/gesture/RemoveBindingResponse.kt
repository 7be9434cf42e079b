/*
 * Holds the result string returned after a binding is removed.
 */
package bbin.mobile.data.api.login.gesture

data class RemoveBindingResponse (
    val result: String?
)
