/*
 * Pairs a sid with a lang. If lang is omitted, AppCtrlUtils supplies it at each construction.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.extension.utils.AppCtrlUtils

data class OneTimeSessionRequest(
    val sid: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage(),
)
