/*
 * Mirrors a nested reply. The main address sits at link.url.default.url, beside link.domain_list.
 * Gson builds each nested class from its annotated keys.
 */
package bbin.mobile.data.api.lobby

import com.google.gson.annotations.SerializedName

data class NewBBResponese(
    @SerializedName("link") val link: Link
) {
    data class Link(
        @SerializedName("domain_list") val domainList: List<String>,
        @SerializedName("url") val url: Url
    )

    data class Url(@SerializedName("default") val default: Default)

    data class Default(
        @SerializedName("alias") val alias: String,
        @SerializedName("url") val url: String
    )
}
