/*
 * Gson model for a top-level JSON array of switch entries, each pairing a type with a flag.
 */
package bbin.mobile.data.api.login.BackendSetSwitch

import com.google.gson.annotations.SerializedName

/**
 * Because this class extends ArrayList, Gson can fill it straight from the array.
 */
class BackendSetSwitchResponse: ArrayList<BackendSetSwitchResponse.Data>() {
    data class Data(
        @SerializedName("type")
        val type: String? = "",
        @SerializedName("typeName")
        val typeName: String? = "",
        @SerializedName("switch")
        val switch: Boolean? = false,
        @SerializedName("appVersion")
        val appVersion: String? = ""
    )
}
