/*
 * Gson request body for a fast-pay deposit. Annotated fields use snake_case JSON keys; the rest
 * keep their property names.
 */
package bbin.mobile.data.api.deposit

import bbin.mobile.extension.utils.AppCtrlUtils
import com.google.gson.annotations.SerializedName

/**
 * lang is read from AppCtrlUtils each time an instance is built, and the optional text fields
 * default to empty strings rather than null.
 */
data class DepositPayFastRequest(
    @SerializedName("bank_id")
    val bankId: String,
    @SerializedName("pay_method")
    val payMethod: String,
    val amount: String,
    val abandon: String,
    val lang: String? = AppCtrlUtils.appCtrlGetLanguage(),
    @SerializedName("payer_card")
    val payerCard: String? = "",
    @SerializedName("real_name")
    val realName: String,
    val sr: String? = "",
    @SerializedName("check_code")
    val checkCode: String? = "",
    val branch: String? = "",
)
