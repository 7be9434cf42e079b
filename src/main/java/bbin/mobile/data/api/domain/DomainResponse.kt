/*
 * Gson model of the getDomainList reply. SerializedName ties each property to its JSON key, so
 * renaming a property leaves the wire format unchanged.
 */
package bbin.mobile.data.api.domain

import com.google.gson.annotations.SerializedName

data class DomainResponse(
    @SerializedName("data")
    val `data`: List<String>,
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("version")
    val version: String
)
