/*
 * Request body with an email; lang is read from AppCtrlUtils.appCtrlGetLanguage() on each
 * construction that omits it.
 */
package bbin.mobile.data.api.member.user

import bbin.mobile.extension.utils.AppCtrlUtils

data class EMailRequest(
    val email: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
