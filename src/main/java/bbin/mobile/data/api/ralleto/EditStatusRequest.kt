/*
 * Status-flag request body; lang defaults to the app language at construction.
 */
package bbin.mobile.data.api.ralleto

import bbin.mobile.extension.utils.AppCtrlUtils

data class EditStatusRequest(
    val status: Boolean,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage(),
)
