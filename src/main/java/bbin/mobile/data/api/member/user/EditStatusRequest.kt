/*
 * Sends a bank_id with an integer bank_status; lang defaults when not given.
 */
package bbin.mobile.data.api.member.user

import bbin.mobile.extension.utils.AppCtrlUtils

data class EditStatusRequest(
    val bank_id : String,
    val bank_status : Int,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
