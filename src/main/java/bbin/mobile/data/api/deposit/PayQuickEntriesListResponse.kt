/*
 * Gson model of a list of deposit orders. Each Order keeps its amount, date and id as raw strings.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

data class PayQuickEntriesListResponse(
    @SerializedName("list")
    val list: List<Order>
) {
    data class Order(
        @SerializedName("amount")
        val amount: String,
        @SerializedName("order_date")
        val orderDate: String,
        @SerializedName("order_id")
        val orderId: String
    )
}
