/*
 * Maintenance query parameters; lang defaults to the app language when the object is constructed.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.extension.utils.AppCtrlUtils

data class MaintainRequest(
    val code: Int,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
