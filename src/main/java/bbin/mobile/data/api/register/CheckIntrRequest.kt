/*
 * Request for checking an intr value in a domain; lang defaults to the app language.
 */
package bbin.mobile.data.api.register

import bbin.mobile.extension.utils.AppCtrlUtils

data class CheckIntrRequest(
    val intr: String,
    val domainCode: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
