/*
 * Pairs a domainCode with lang, which defaults to the app's current language.
 */
package bbin.mobile.data.api.home

import bbin.mobile.extension.utils.AppCtrlUtils

data class NewsRequest(
    val domainCode: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage(),
)
