/*
 * Gson model of a login verification reply: a captcha type, switch-and-type pairs for
 * personal-data and Aliyun checks, the Aliyun token and app key, and a puzzle app ID.
 */
package bbin.mobile.data.api.login

import com.google.gson.annotations.SerializedName

/**
 * Switch fields are strings and type fields are integers; only vId and captchaId are nullable.
 */
data class VerifyTypeResponse(
    @SerializedName("mapic_type")
    val iTypeCaptcha: Int,
    // 个人验证开关
    @SerializedName("mem_data_chk_switch")
    val strSwitchPersonal: String,
    // 个人信息验证类型
    @SerializedName("mem_data_chk_type")
    val iTypePersonal: Int,
    // 阿里验证开关
    @SerializedName("aliyun_switch")
    val strSwitchAliyun: String,
    // 阿里验证类型
    @SerializedName("aliyun_type")
    val iTypeAliyun: Int,
    // 阿里nc_token
    @SerializedName("nc_token")
    val strAliToken: String,
    // 阿里appkey
    @SerializedName("appkey")
    val strAliAppKey: String,
    // 拼图ID
    @SerializedName("appId")
    val strPuzzleAppId: String,
    @SerializedName("vId")
    val vId: String? = null,
    @SerializedName("captchaId")
    val captchaId: String? = null
)
