/*
 * Gson model of the delete reply, which binds the maintain, message and status JSON keys as
 * strings.
 */
package bbin.mobile.data.api.message

import com.google.gson.annotations.SerializedName

data class UserMsgDeleteResponse(
    @SerializedName("maintain")
    val maintain: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String
)
