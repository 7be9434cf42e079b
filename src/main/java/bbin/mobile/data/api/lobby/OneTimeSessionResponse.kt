/*
 * Holds a reply whose status, errorCode, data and version are all strings.
 */
package bbin.mobile.data.api.lobby

data class OneTimeSessionResponse(
    val status: String,
    val errorCode: String,
    val data: String,
    val version: String,
)
