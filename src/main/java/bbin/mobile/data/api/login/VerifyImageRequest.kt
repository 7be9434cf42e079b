package bbin.mobile.data.api.login

import bbin.mobile.extension.utils.AppCtrlUtils

//圖形驗證
class VerifyImageRequest(
    val SR: String,
    val domainCode: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage(),
)
