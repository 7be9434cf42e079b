package bbin.mobile.data.api.register

import bbin.mobile.extension.utils.AppCtrlUtils

/**
 * 信箱验证重发邮件 请求
 */
data class MailRequest(
    val mailSR: String,
    // 姓名
    val userName: String,
    // 邮箱
    val email: String,
    val rmNum: String,
    // 域名
    val domainCode: String,
    val mailSS: String? = null,
    val mailTS: String? = null,
    val cid: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()// 语言名称
)
