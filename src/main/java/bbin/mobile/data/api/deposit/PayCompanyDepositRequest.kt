/*
 * An immutable value holder for an order's amount, payer name, method and bank identifiers; the
 * nine optional text fields default to null when omitted.
 */
package bbin.mobile.data.api.deposit

import bbin.mobile.extension.utils.AppCtrlUtils

/**
 * lang's default calls AppCtrlUtils.appCtrlGetLanguage() anew for each instance built without an
 * explicit lang.
 */
data class PayCompanyDepositRequest(
    val orderNumber: String, //訂單號
    val amount: Double, //儲值金額
    val payMethod:Int,
    val realName: String,
    val depositTime:String,
    val abandon:String,
    val bankId: Int,
    val remitId: Int,
    val checkCode: String? = null,
    val cid: String? = null,
    val idNumber: String? = null,
    val cellphone: String? = null,
    val transferCode: String? = null,
    val atmCode:String? = null,
    val tradeNumber:String? = null,
    val cardNumber:String? = null,
    val memo:String? = null,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
