/*
 * Holds a reminder reply. status is nullable with default false, so compare it to true.
 */
package bbin.mobile.data.api.lobby

data class PreActivityRemindResponse(
    val status: Boolean? = false
)
