/*
 * Bundles type, domainCode and sid; lang defaults to AppCtrlUtils.appCtrlGetLanguage() when the
 * object is built.
 */
package bbin.mobile.data.api.home

import bbin.mobile.extension.utils.AppCtrlUtils

data class ConfigRequest(
    val type: Int?,
    val domainCode: String?,
    val sid: String?,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
