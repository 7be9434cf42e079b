/*
 * Reply carrying a single string read from the JSON field url.
 */
package bbin.mobile.data.api.lobby

import com.google.gson.annotations.SerializedName

data class VRLotteryResponse (
    @SerializedName("url")
    val url: String
)
