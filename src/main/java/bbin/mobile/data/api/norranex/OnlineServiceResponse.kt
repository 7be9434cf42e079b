/*
 * Gson model of the online-service reply: a nested service url and a statistics string.
 */
package bbin.mobile.data.api.norranex

import com.google.gson.annotations.SerializedName

data class OnlineServiceResponse(
    @SerializedName("service")
    val service: Service,
    @SerializedName("statistics")
    val statistics: String
) {
    data class Service(
        @SerializedName("url")
        val url: String
    )
}
