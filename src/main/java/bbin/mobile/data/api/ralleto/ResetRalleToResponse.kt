/*
 * Holds the single result string that the reset endpoint returns.
 */
package bbin.mobile.data.api.ralleto

data class ResetRalleToResponse(
    val result: String,

)
