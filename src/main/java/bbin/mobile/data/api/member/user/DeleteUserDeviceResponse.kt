/*
 * Carries one string that Gson reads from the JSON key "result".
 */
package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

data class DeleteUserDeviceResponse(
    @SerializedName("result")
    val result: String
    )
