/*
 * Request body for a banner lookup; @SerializedName fixes the Gson keys as lang and domaincode.
 */
package bbin.mobile.data.api.home

import com.google.gson.annotations.SerializedName

data class BannerRequest(
    @SerializedName("lang")
    val lang: String?,

    @SerializedName("domaincode")
    val domaincode: String?
)
