/*
 * Login body for pattern sign-in, whose property names are the wire keys; defaults fill in the
 * language, device, host and client details.
 */
package bbin.mobile.data.api.login.gesture

import bbin.mobile.extension.utils.AppCtrlUtils
import app.di.DeviceConfig

/**
 * Only username, app_id, slide_password, access_token and device_uid lack defaults; client_os is 4
 * when appCtrlGetDevice returns anfone, else 5.
 */
data class PatternLoginRequest(
    val username: String,
    val app_id: String,
    val slide_password: String,
    val access_token: String,
    val language: String = AppCtrlUtils.appCtrlGetLanguage(),
    val device_name: String = DeviceConfig.NAME,
    val brand: String = DeviceConfig.BRAND,
    val model: String = DeviceConfig.MODEL,
    val client_os: Int = if (AppCtrlUtils.appCtrlGetDevice() == "anfone") 4 else 5,
    val host: String = "AIO6app.example",
    val ingress: Int = if ("@@@" == "@@@") 15 else 16,
    val device_uid: String
)
