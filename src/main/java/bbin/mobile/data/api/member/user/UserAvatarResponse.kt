/*
 * Avatar reply shared by getUserAvatarInfo and setUserAvatar. base64 stays null when the key is
 * absent.
 */
package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

data class UserAvatarResponse(
    @SerializedName("base64")
    val base64: String? = null
)
