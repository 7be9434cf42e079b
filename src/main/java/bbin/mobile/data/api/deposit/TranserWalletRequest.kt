/*
 * Wallet-transfer request; lang is read from AppCtrlUtils.appCtrlGetLanguage() at each
 * construction.
 */
package bbin.mobile.data.api.deposit

import bbin.mobile.extension.utils.AppCtrlUtils

data class TranserWalletRequest(
    val target: Int,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
