/*
 * Request carrying a status; lang defaults to AppCtrlUtils.appCtrlGetLanguage(), evaluated anew at
 * each construction.
 */
package bbin.mobile.data.api.deposit

import bbin.mobile.extension.utils.AppCtrlUtils

data class FreeTransferWalletRequest(
    val status: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
