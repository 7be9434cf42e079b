/*
 * Gson maps JSON keys app_id and device_name to appId and deviceName; user_id keeps its key name.
 */
package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

data class EditDeviceNameResponse(
    @SerializedName("user_id")
    val user_id: String,
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("device_name")
    val deviceName: String
)
