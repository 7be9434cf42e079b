/*
 * Request body with a hall ID and a language read from the app at construction.
 */
package bbin.mobile.data.api.ralleto

import bbin.mobile.extension.utils.AppCtrlUtils

data class DomainConfigRequest(
    val hallId: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
