/*
 * Generic check result. Its five nullable string fields are bound to JSON keys through Gson
 * SerializedName annotations, and any of them may be null when its key is absent.
 */
package bbin.mobile.data.api.register

import com.google.gson.annotations.SerializedName

data class CheckResponse(
        @SerializedName("result") val result: String?,
        @SerializedName("code") val code: String?,
        @SerializedName("msg") val msg: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("currency") val currency: String?
)
