/*
 * Verify result with two flags whose JSON keys are pinned by SerializedName to the property names.
 */
package bbin.mobile.data.api.ralleto

import com.google.gson.annotations.SerializedName

data class CheckVerifyResponse(
    @SerializedName("isInterimCode")
    val isInterimCode: Boolean,
    @SerializedName("verify")
    val verify: Boolean
)
