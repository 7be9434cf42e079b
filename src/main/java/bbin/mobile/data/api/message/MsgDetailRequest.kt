/*
 * Holds message-detail values; nodetail defaults to false.
 */
package bbin.mobile.data.api.message

import bbin.mobile.extension.utils.AppCtrlUtils

data class MsgDetailRequest(
    val nodetail: Boolean = false,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
