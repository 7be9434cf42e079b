/*
 * Request body holding only the app id, sent by Gson under the JSON key app_id.
 */
package bbin.mobile.data.api.login.gesture

import com.google.gson.annotations.SerializedName

data class PatternDisableRequest(
    @SerializedName("app_id")
    val appId: String
)
