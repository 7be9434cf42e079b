/*
 * Request moving an integer amount from source to target; lang defaults from AppCtrlUtils.
 */
package bbin.mobile.data.api.deposit

import bbin.mobile.extension.utils.AppCtrlUtils

data class TransferBalanceRequest(
    val amount:Int,
    val source:Int,
    val target:Int,
    val lang:String=AppCtrlUtils.appCtrlGetLanguage()
)
