/*
 * Reply of modifyPwd, read into three strings. The message string is the prompt text that the
 * existing comment marks.
 */
package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

data class ModifyPwdResponse(
    @SerializedName("message") val message: String,	//	提示訊息
    @SerializedName("status") val status: String,
    @SerializedName("maintain") val maintain: String
)
