/*
 * Carries order and sort string lists; lang defaults via AppCtrlUtils when omitted.
 */
package bbin.mobile.data.api.member.user

import bbin.mobile.extension.utils.AppCtrlUtils

data class LoginLogRequest(
    val order: List<String>,
    val sort: List<String>,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
