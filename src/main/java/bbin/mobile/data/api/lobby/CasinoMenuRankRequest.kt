/*
 * Request body for casino menu ranks, sent with snake_case keys.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.extension.utils.AppCtrlUtils
import com.google.gson.annotations.SerializedName

/**
 * lang falls back to the app's current language; domain and platform_id may be null.
 */
data class CasinoMenuRankRequest(
    @SerializedName("domain") val domain: String?,
    @SerializedName("lang") val lang: String = AppCtrlUtils.appCtrlGetLanguage(),
    @SerializedName("platform_id") val platform_id: Int?,
)
