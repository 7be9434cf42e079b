package bbin.mobile.data.api.deposit

import bbin.mobile.extension.utils.AppCtrlUtils

/**
 * 申請提款
 */
data class ApplyDispensingRequest(
    var bank_id: String,
    var password: String,
    var cash: String,
    var lang: String? = AppCtrlUtils.appCtrlGetLanguage()
)
