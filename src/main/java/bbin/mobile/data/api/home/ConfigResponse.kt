/*
 * Reply of HomeApi.getConfigInfo, with Gson mapping each JSON key named in SerializedName onto its
 * property.
 */
package bbin.mobile.data.api.home

import bbin.mobile.data.api.home.config.ConfigData

import com.google.gson.annotations.SerializedName

/**
 * The marquee_speed key becomes marqueeSpeed, which is 40 when the object is built in Kotlin
 * without it.
 */
data class ConfigResponse(
    @SerializedName("order")
    val order: ConfigData.Order,
    @SerializedName("server")
    val server: String,
    @SerializedName("orderList")
    val orderList: List<String>,
    @SerializedName("marquee_speed")
    val marqueeSpeed: Int = 40,
) {}
