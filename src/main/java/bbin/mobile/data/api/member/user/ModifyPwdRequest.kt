/*
 * Body for modifyPwd. When lang is omitted, it is filled with the current app language at
 * construction.
 */
package bbin.mobile.data.api.member.user

import bbin.mobile.extension.utils.AppCtrlUtils

data class ModifyPwdRequest(
    val oldPassword:String,
    val newPassword:String,
    val lang:String = AppCtrlUtils.appCtrlGetLanguage()
)
