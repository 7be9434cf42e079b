/*
 * Carries a hall ID and a language that defaults to the app's setting.
 */
package bbin.mobile.data.api.member.user

import bbin.mobile.extension.utils.AppCtrlUtils

data class CommonInfoRequest(
    val hallID: Int,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
