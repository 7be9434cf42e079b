/*
 * Holds a domain list and a nested default URL entry with an alias.
 */
package bbin.mobile.data.api.lobby

import com.google.gson.annotations.SerializedName

data class ESSportResponse(
    @SerializedName("domain_list") val domainList: List<String>,
    @SerializedName("url") val url: Url
) {
    /**
     * The address is reached as url.default.url, following the nested url and default JSON
     * objects.
     */
    data class Url(
        @SerializedName("default") val default: Default
    )
    data class Default(
        @SerializedName("alias") val alias: String,
        @SerializedName("url") val url : String
    )
}
