/*
 * Holds one game kind and a language that defaults to AppCtrlUtils.appCtrlGetLanguage(), read anew
 * at each construction.
 */
package bbin.mobile.data.api.lobby

import bbin.mobile.extension.utils.AppCtrlUtils

data class ActivityRequest(
        val lang: String = AppCtrlUtils.appCtrlGetLanguage(),
        val gameKind: String)
