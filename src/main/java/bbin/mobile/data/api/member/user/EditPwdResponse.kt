/*
 * Gson fills maintain and status from the same-named JSON keys, both kept as strings.
 */
package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

data class EditPwdResponse(
    @SerializedName("maintain")
    val maintain: String,
    @SerializedName("status")
    val status: String
)
