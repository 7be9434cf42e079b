/*
 * Bundles the new, confirmation and old passwords; lang defaults to the AppCtrlUtils value when
 * omitted.
 */
package bbin.mobile.data.api.member.user

import bbin.mobile.extension.utils.AppCtrlUtils

data class EditPwdRequest(
    val newPassword: String,
    val confirmPassword: String,
    val oldPassword: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
