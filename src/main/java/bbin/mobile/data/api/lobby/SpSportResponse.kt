/*
 * Reply carrying a single string read from the JSON field mobile.
 */
package bbin.mobile.data.api.lobby

import com.google.gson.annotations.SerializedName

data class SpSportResponse(
    @SerializedName("mobile")
    val mobile: String
)
