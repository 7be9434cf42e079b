/*
 * Mutable request fields for checking an email and auth code with k and currency, plus lang
 * defaulting to the app language.
 */
package bbin.mobile.data.api.register

import bbin.mobile.extension.utils.AppCtrlUtils

class CheckCGPayRequest(
    var email: String,
    var authCode: String,
    var k: String,
    var currency: String,
    var lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
