/*
 * Gson @SerializedName maps snake_case JSON keys such as user_id and last_game_code onto camelCase
 * properties.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

data class FreeTransferWalletResponse (
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("last_game_code")
    val lastGameCode: String,
    @SerializedName("modified_at")
    val modifiedAt: String? = "",
    @SerializedName("user_id")
    val userID: String
)
