/*
 * Quick-deposit reply holding the order's abandon flag, amount, id, URL and address. The nested
 * Hint enum lists two limit-change codes.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

data class DepositQuickResponse(
    @SerializedName("order_abandon")
    val orderAbandon: String,
    @SerializedName("order_amount")
    val orderAmount: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("order_url")
    val orderUrl: String,
    @SerializedName("address")
    val address: String,
) {
    /**
     * Each case carries its numeric code as a string in strCode.
     */
    enum class Hint(val strCode: String) {
        DEPOSIT_AMOUNT_MAX_LIMIT_CHANGED("151140012"),
        DEPOSIT_AMOUNT_MIN_LIMIT_CHANGED("151140011"),
    }
}
