package bbin.mobile.data.api.deposit

import bbin.mobile.extension.utils.AppCtrlUtils

/**
 * 申請提款 (數字貨幣)
 */
data class ApplyCryptoDispensingRequest(
    val bank_info_id: String,
    val password: String,
    val cash: String,
    val account: String,
    val lang: String? = AppCtrlUtils.appCtrlGetLanguage()
)
