/*
 * Gson fills this from the JSON keys base64 and PHPSESSID of an image verification reply.
 */
package bbin.mobile.data.api.login

import com.google.gson.annotations.SerializedName

data class VerifyImageResponse(
    // 驗證碼的 Base64 字串
    @SerializedName("base64")
    val base64: String,
    @SerializedName("PHPSESSID")
    val PHPSESSID: String
)
