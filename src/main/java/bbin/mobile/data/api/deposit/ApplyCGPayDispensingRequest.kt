/*
 * Carries a CGPay dispensing request; with no SerializedName, JSON keys are the property names
 * exactly as written.
 */
package bbin.mobile.data.api.deposit

import bbin.mobile.extension.utils.AppCtrlUtils

data class ApplyCGPayDispensingRequest(
    val acc_id: String,
    val password: String,
    val cash: String,
    val real_name: String,
    val payType: String,
    val cgDigitalId: String,
    val lang: String? = AppCtrlUtils.appCtrlGetLanguage()
)
