/*
 * Carries the quick-pay default settings for a hall. @SerializedName maps each snake_case JSON key
 * to a camelCase property.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * Only hallId is numeric; on/off flags such as isLogin, isPayOpen and isPayQuickOpen stay Strings,
 * so callers compare the raw text. payMethodList holds each pay method as a string.
 */
data class PayQuickDefaultResponse(
    @SerializedName("hall_id")
    val hallId: Int,
    @SerializedName("is_AIO5")
    val isAIO5: String,
    @SerializedName("is_login")
    val isLogin: String,
    @SerializedName("is_pay_open")
    val isPayOpen: String,
    @SerializedName("is_pay_quick_open")
    val isPayQuickOpen: String,
    @SerializedName("is_search")
    val isSearch: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("now_time")
    val nowTime: String,
    @SerializedName("pay_method_list")
    val payMethodList: List<String>,
    @SerializedName("site_name")
    val siteName: String,
    @SerializedName("tpl_name")
    val tplName: String,
    @SerializedName("tpl_ver")
    val tplVer: String,
    @SerializedName("ub_pay_version")
    val ubPayVersion: String
)
