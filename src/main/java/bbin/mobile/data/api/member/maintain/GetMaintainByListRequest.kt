/*
 * Bundles the game codes to check for maintenance; lang defaults to
 * AppCtrlUtils.appCtrlGetLanguage().
 */
package bbin.mobile.data.api.member.maintain

import bbin.mobile.extension.utils.AppCtrlUtils

data class GetMaintainByListRequest(
    val code: List<String>,
    val tpl: String?,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
