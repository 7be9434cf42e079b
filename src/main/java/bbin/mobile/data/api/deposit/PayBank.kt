/*
 * Holds one bank entry that Gson maps from JSON keys onto its fields. Image URL, account flag and
 * the unannotated selection and channel fields are mutable, so other code can update them after
 * parsing.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * PayBank
 * "id": "20190723975157741",
"name": "电子储蓄",
"payment_method_id": "3",
"high_integrate": "N"
 */
data class PayBank(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("payment_method_id") val paymentMethodId: String,
    @SerializedName("img_url") var imgUrl: String? = null,
    @SerializedName("high_integrate") val highIntegrate: String? = null,
    @SerializedName("has_account") var hasAccount: String? = null,
    var isPaymentChannel:Boolean? = false,
    var paymentChannelList:List<PaymentChannel>? = null,
    var isOddAmountAndLast: Boolean = false,
    var isSelected: Boolean = false,
) {
    /**
     * 判断是否不是高集成
     */
    fun notHighIntegrate():Boolean{
        // Gives true for any value starting with n or N, so "N" gives true and "Y" gives false. A
        // null value gives false.
        return highIntegrate?.lowercase(Locale.getDefault())?.startsWith("n")?:false
    }
}
