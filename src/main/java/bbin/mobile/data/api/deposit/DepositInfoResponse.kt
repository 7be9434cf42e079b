/*
 * Gson model of the deposit info reply: a bank_bind string plus a list of pay methods.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

data class DepositInfoResponse(
    @SerializedName("bank_bind")
    val bankBind:String,
    @SerializedName("pay_method_list")
    val payMethodList: List<PayMethod>
){
    data class PayMethod(
        val key: String,
        val target :String,
        val title: String,
        val url: String
    )
}
