/*
 * Holds paging values; lang is read when the object is built.
 */
package bbin.mobile.data.api.message

import bbin.mobile.extension.utils.AppCtrlUtils

data class NewsRequest(
    val current_page: Int,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
