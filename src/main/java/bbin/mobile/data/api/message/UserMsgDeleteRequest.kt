/*
 * Request body naming the user messages to delete by type and id; the language is filled in from
 * the app setting by default.
 */
package bbin.mobile.data.api.message

import bbin.mobile.extension.utils.AppCtrlUtils

class UserMsgDeleteRequest(
    val msgData: ArrayList<UserMsg>,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
) {
    data class UserMsg(
        val msg_type: String,
        val msg_id: Int
    )
}
