/*
 * Gson model of the deposit order reply. The order id, amount and abandon flag are non-null, while
 * the HTML, QR code and URL may each be null.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

data class PayQuickDepositResponse(
    @SerializedName("order_abandon")
    val orderAbandon: String,
    @SerializedName("order_amount")
    val orderAmount: String,
    @SerializedName("order_html")
    val orderHtml: String?,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("order_qrcode")
    val orderQrcode: String?,
    @SerializedName("order_url")
    val orderUrl: String?
)
