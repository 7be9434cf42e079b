/*
 * Response with three string fields whose JSON keys are pinned by SerializedName to the uppercase
 * names.
 */
package bbin.mobile.data.api.register

import com.google.gson.annotations.SerializedName

data class VerifyCodeResponse(
    @SerializedName("SR")
    val SR: String,
    @SerializedName("SS")
    val SS: String,
    @SerializedName("TS")
    val TS: String
)
