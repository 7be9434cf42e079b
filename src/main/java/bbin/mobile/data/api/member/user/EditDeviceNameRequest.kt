/*
 * Pairs an app_id with a new device_name; lang is filled at construction unless passed.
 */
package bbin.mobile.data.api.member.user

import bbin.mobile.extension.utils.AppCtrlUtils

data class EditDeviceNameRequest(
    val app_id: String,
    val device_name: String,
    val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
