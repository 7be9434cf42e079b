/*
 * Pairs an app_id with a language that defaults to the app's setting.
 */
package bbin.mobile.data.api.member.user

import bbin.mobile.extension.utils.AppCtrlUtils

data class DeleteUserDeviceRequest(
    val app_id: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
