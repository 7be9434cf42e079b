/*
 * Holds a maintenance-status reply. Gson fills it from the snake_case keys named in each
 * @SerializedName, so renaming a property keeps its JSON mapping.
 */
package bbin.mobile.data.api.lobby

import com.google.gson.annotations.SerializedName

data class MaintainResponse(
    @SerializedName("begin_at")
    val beginAt: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("end_at")
    val endAt: String,
    @SerializedName("in_whitelist")
    val inWhitelist: Boolean,
    @SerializedName("is_maintaining")
    val isMaintaining: Boolean,
    @SerializedName("modified_at")
    val modifiedAt: String,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("operator")
    val operator: String
)
