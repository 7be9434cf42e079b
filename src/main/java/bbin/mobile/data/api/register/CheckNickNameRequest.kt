/*
 * Request for checking a nickname within a domain code, with lang defaulting to the app language.
 */
package bbin.mobile.data.api.register

import bbin.mobile.extension.utils.AppCtrlUtils

data class CheckNickNameRequest(
    val nickName: String,
    val domainCode: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
