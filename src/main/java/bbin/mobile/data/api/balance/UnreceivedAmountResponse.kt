/*
 * Holds the value of the unreceived_amount key as text, not as a number.
 */
package bbin.mobile.data.api.balance

import com.google.gson.annotations.SerializedName

data class UnreceivedAmountResponse(
    @SerializedName("unreceived_amount")
    val unreceivedAmount: String
)
