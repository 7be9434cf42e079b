/*
 * Domain lookup request whose lang and device default to AppCtrlUtils values read when each
 * instance is built.
 */
package bbin.mobile.data.api.domain

import bbin.mobile.extension.utils.AppCtrlUtils

data class DomainRequest(
    val code: String?,
    val group: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage(),
    val device: String = AppCtrlUtils.getUUID(), // 设备id
    val cn: String? = ""
)
