/*
 * Request body with a token and a language that defaults to the app's setting at construction.
 */
package bbin.mobile.data.api.ralleto

import bbin.mobile.extension.utils.AppCtrlUtils

data class CheckVerifyRequest(
    val ralleToToken: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
