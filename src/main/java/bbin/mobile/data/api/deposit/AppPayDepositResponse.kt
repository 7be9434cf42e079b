/*
 * Maps a deposit reply where auto_pay_url and mobile_sdk are both nullable, so either, both or
 * neither may be present.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

data class AppPayDepositResponse(
    @SerializedName("auto_pay_url")
    val autoPayUrl: String?,
    @SerializedName("mobile_sdk")
    val mobileSdk: MobileSdk?
) {
    data class MobileSdk(
        @SerializedName("payurl")
        val payUrl: String
    )
}
