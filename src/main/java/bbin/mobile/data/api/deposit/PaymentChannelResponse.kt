/*
 * Gson-mapped deposit reply with selectable card amounts, payment channels and an amount string.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

data class PaymentChannelResponse(
    @SerializedName("pay_card_amount_list")
    val payCardAmountList: List<Int>,
    @SerializedName("payment_channel")
    val paymentChannel: List<PaymentChannel>,
    @SerializedName("amount")
    val amount: String?,
)
