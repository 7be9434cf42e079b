/*
 * Gson maps the ServerTime and ServerTimeGMT JSON keys onto these two strings.
 */
package bbin.mobile.data.api.login.serverTime

import com.google.gson.annotations.SerializedName

data class ServerTimeResponse(
    @SerializedName("ServerTime")
    val serverTime: String,
    @SerializedName("ServerTimeGMT")
    val serverTimeGMT: String
)
