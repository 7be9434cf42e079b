/*
 * Gson request body for a quick deposit. It pairs a payment method, a bank and a whole-number
 * amount with optional verification and token fields, which stay null unless supplied.
 */
package bbin.mobile.data.api.deposit

import app.di.AppConfig
import bbin.mobile.extension.utils.AppCtrlUtils
import com.google.gson.annotations.SerializedName

/**
 * Both defaults are computed per instance at construction. The replace call removes every
 * occurrence of "mobapi." in baseUrl, and a trailing slash is always appended.
 */
data class DepositQuickRequest(
    @SerializedName("pay_method_id")
    val payMethodId: String,
    @SerializedName("bank_id")
    val bankId: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("abandon_give_up")
    val abandonGiveUp: String,
    @SerializedName("merchant_id")
    val merchantId: String? = null,
    @SerializedName("check_code")
    val checkCode: String? = null,
    @SerializedName("SR")
    val SR: String? = null,
    @SerializedName("SS")
    val SS: String? = null,
    @SerializedName("TS")
    val TS: String? = null,
    @SerializedName("virtualPayToken")
    val virtualPayToken: String? = null,
    // Site domain derived from the API host by dropping its "mobapi." part
    @SerializedName("domain")
    val domain: String = AppConfig.baseUrl.replace("mobapi.", "") + "/",
    @SerializedName("lang")
    val lang: String = AppCtrlUtils.appCtrlGetLanguage(),
)
