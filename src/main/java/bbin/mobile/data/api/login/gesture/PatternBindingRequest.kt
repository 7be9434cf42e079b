/*
 * Pairs an app id, a slide pattern and a binding token, naming each key through SerializedName;
 * the device fields default from DeviceConfig.
 */
package bbin.mobile.data.api.login.gesture

import app.di.DeviceConfig

import com.google.gson.annotations.SerializedName

data class PatternBindingRequest(
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("slide_password")
    val pattern: String,
    @SerializedName("binding_token")
    val bindingToken: String,
    @SerializedName("device_name")
    val deviceName: String = DeviceConfig.NAME,
    @SerializedName("os")
    val os: String = "Android ${DeviceConfig.VERSION}",
    @SerializedName("brand")
    val brand: String = DeviceConfig.BRAND,
    @SerializedName("model")
    val model: String = DeviceConfig.MODEL,
)
