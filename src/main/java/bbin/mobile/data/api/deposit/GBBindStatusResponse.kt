/*
 * Gson maps a JSON object's bindStatus key onto one string field.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

data class GBBindStatusResponse(
    @SerializedName("bindStatus") val bindStatus: String,
)
