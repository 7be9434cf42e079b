/*
 * Reply of setNickname, mapping the snake_case JSON keys user_id and modified_at onto camelCase
 * properties.
 */
package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

data class NicknameResponse(
    @SerializedName("user_id") val userID: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("modified_at") val modifiedAt: String
)
