/*
 * Gson model of one payment channel's deposit settings. Its limits, switches and preset amounts
 * are all kept as strings, not numbers.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without checking Kotlin nullability, so a key missing from the JSON can still
 * leave a non-null-typed field holding null.
 */
data class PaymentChannel(
    @SerializedName("amount")
    val amount: List<String>,
    @SerializedName("deposit_err_msg")
    val depositErrMsg: String?,
    @SerializedName("deposit_max")
    val depositMax: String,
    @SerializedName("deposit_min")
    val depositMin: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("limit_amount_on")
    val limitAmountOn: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("recommend_amount_on")
    val recommendAmountOn: String,
    @SerializedName("isDigitalExchange")
    val isDigitalExchange: String?,
    @SerializedName("payway")
    val payWay: String?
)
