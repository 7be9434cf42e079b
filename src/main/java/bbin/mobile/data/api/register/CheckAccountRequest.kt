/*
 * Request data for an account check; lang defaults to the app language whenever it is not given.
 */
package bbin.mobile.data.api.register

import bbin.mobile.extension.utils.AppCtrlUtils

data class CheckAccountRequest(
    val account: String,
    val k: String,
    val domainCode: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
