/*
 * Carries app_id and access_token; lang defaults to AppCtrlUtils.appCtrlGetLanguage(), which is
 * read anew for each instance.
 */
package bbin.mobile.data.api.login.gesture

import bbin.mobile.extension.utils.AppCtrlUtils

data class BindingListRequest(
    val app_id: String,
    val access_token: String ,
    val lang:String = AppCtrlUtils.appCtrlGetLanguage()
)
