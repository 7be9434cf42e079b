/*
 * Gson request body for a deposit. The domain and lang defaults are computed from the app config
 * and the current language each time an instance is created.
 */
package bbin.mobile.data.api.deposit

import app.di.AppConfig
import bbin.mobile.extension.utils.AppCtrlUtils
import com.google.gson.annotations.SerializedName

/**
 * lang has no SerializedName, so Gson writes it under its field name. With default Gson settings,
 * a null lang or user_name is left out.
 */
data class PayQuickDepositRequest(
    @SerializedName("domainCode")
    val domainCode: String,
    @SerializedName("pay_method_id")
    val payMethodId: String,
    @SerializedName("bank_id")
    val bankId: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("abandon_give_up")
    val abandonGiveUp: String,
    @SerializedName("merchant_id")
    val merchantId: String,
    @SerializedName("user_name")
    val user_name: String?,
    // Base URL with the "mobapi." part removed, plus a trailing slash
    @SerializedName("domain")
    val domain: String =  AppConfig.getBaseUrl().replace("mobapi.","") +"/",
    val lang: String? = AppCtrlUtils.appCtrlGetLanguage()
)
