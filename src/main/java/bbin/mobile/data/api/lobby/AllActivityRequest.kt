/*
 * Holds a domain code, a list of game kinds and a language that defaults via AppCtrlUtils.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.extension.utils.AppCtrlUtils

data class AllActivityRequest(
    val domainCode: String,
    val gameKind: List<String>,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage())
