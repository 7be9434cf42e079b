/*
 * Request body for the push update call, with the device identity, token and package.
 */
package bbin.mobile.data.api.push

import bbin.mobile.extension.utils.AppCtrlUtils

/**
 * lang is read from AppCtrlUtils each time the request is built without an explicit value.
 */
data class PushRequest (
    val deviceKind: Int = 3
    , val deviceUid: String
    , val deviceToken: String
    , val packageName: String
    , val lang: String = AppCtrlUtils.appCtrlGetLanguage()
)
