package bbin.mobile.data.api.register

import bbin.mobile.extension.utils.AppCtrlUtils

/**
 * 注册初始化 POST 请求
 */
data class RegisterInitRequest(
    val domainCode: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
