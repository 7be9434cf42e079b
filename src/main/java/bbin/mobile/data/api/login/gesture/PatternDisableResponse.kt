/*
 * Gson-mapped response that echoes app_id; enabled arrives as a string, not a boolean.
 */
package bbin.mobile.data.api.login.gesture

import com.google.gson.annotations.SerializedName

data class PatternDisableResponse(
    @SerializedName("app_id") val appId: String,
    val enabled: String
)
