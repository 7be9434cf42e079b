package bbin.mobile.data.api.register

import com.google.gson.annotations.SerializedName

/**
 * 图形验证码 回传
 */
data class SecurimageResponse(
    // base64 字串
    @SerializedName("base64")
    val base64: String,
    @SerializedName("PHPSESSID")
    val PHPSESSID: String,
    @SerializedName("result")
    val result: String
)
