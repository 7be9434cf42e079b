/*
 * Carries the request language, which defaults to AppCtrlUtils.appCtrlGetLanguage() each time one
 * is constructed.
 */
package bbin.mobile.data.api.common

import bbin.mobile.extension.utils.AppCtrlUtils

data class CommonRequest(
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
