/*
 * Holds a device list sent as a bare JSON array: because the class extends ArrayList of Data, Gson
 * reads the element type from the superclass and builds one Data per array entry.
 */
package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

class UserDeviceResponse : ArrayList<UserDeviceResponse.Data>() {
    data class Data(

        @SerializedName("app_id")
        val appId: String,         //APPID

        @SerializedName("device_name")
        val deviceName: String,   // 設備名稱

        @SerializedName("os")
        val os: String,           // 作業系統

        @SerializedName("brand")
        val brand: String,        // 品牌

        @SerializedName("model")
        val model: String,        // 型號

        @SerializedName("enabled")
        val enabled: Boolean,

        @SerializedName("created_at")
        val createdAt: String

    )
}
