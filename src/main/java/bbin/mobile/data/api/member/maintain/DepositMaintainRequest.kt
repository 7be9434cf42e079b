/*
 * Holds deposit maintenance query parameters; lang defaults to AppCtrlUtils.appCtrlGetLanguage()
 * at construction.
 */
package bbin.mobile.data.api.member.maintain

import bbin.mobile.extension.utils.AppCtrlUtils

data class DepositMaintainRequest(
    val method: String,
    val tpl: String?,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
