/*
 * Builds the body of an app payment deposit call, which Gson writes under the SerializedName keys.
 */
package bbin.mobile.data.api.deposit

import bbin.mobile.extension.utils.AppCtrlUtils
import com.google.gson.annotations.SerializedName

/**
 * Callers give the first six values, while applyID and notify_url default to fixed strings and
 * lang calls appCtrlGetLanguage() anew at each construction that omits it.
 */
data class AppPayDepositRequest(
    @SerializedName("payment_vendor_id")
    val paymentVendorId: String,
    @SerializedName("merchant_id")
    val merchantId: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("payway")
    val payWay: String,
    @SerializedName("abandon_offer")
    val abandon_offer: Boolean?,
    @SerializedName("applyID")
    val applyID: String = "com.game6.in.r1",
    @SerializedName("notify_url")
    val notify_url: String = "http://pay-notify.example/pay/",
    @SerializedName("lang")
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
