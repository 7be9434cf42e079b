/*
 * Body for setNickname. When lang is omitted, it takes the app language at construction.
 */
package bbin.mobile.data.api.member.user

import bbin.mobile.extension.utils.AppCtrlUtils

data class NicknameRequest(
    val action: String,
    val nickname: String,
    val lang:String = AppCtrlUtils.appCtrlGetLanguage()
)
