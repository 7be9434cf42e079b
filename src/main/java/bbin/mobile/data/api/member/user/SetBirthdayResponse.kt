/*
 * Reply of setBirthday, delivered through a Single as maintain, message and status strings.
 */
package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

data class SetBirthdayResponse(
    @SerializedName("maintain") val maintain: String,
    @SerializedName("message") val message: String,	//	提示訊息
    @SerializedName("status") val status: String
)
