/*
 * Models home-page configuration read from JSON with Gson: per-category ordering lists, a server
 * string, an orderList of strings and a marquee speed. Order groups the categories under their
 * uppercase JSON keys.
 */
package bbin.mobile.data.api.home.config

import com.google.gson.annotations.SerializedName

/**
 * server is var, so it can be reassigned after parsing; marqueeSpeed defaults to 40 only when the
 * constructor is called without it.
 */
data class ConfigData(
    @SerializedName("order")
    val order: Order,
    @SerializedName("server")
    var server: String,
    @SerializedName("orderList")
    val orderList: List<String>,
    val marqueeSpeed: Int = 40
) {

    /**
     * CASINO and VIDEO carry promoted items plus an order list, while the other three categories
     * are plain string lists.
     */
    data class Order(
            @SerializedName("CASINO")
            val CASINO: CasinoOrder,
        @SerializedName("CHESS")
            val CHESS: List<String>,
        @SerializedName("LOTTERY")
            val LOTTERY: List<String>,
        @SerializedName("VIDEO")
            val VIDEO: VideoOrder,
        @SerializedName("SPORT")
        val SPORT: List<String>
    )

    data class VideoOrder(
            val promoteItems: List<String>,
            val order: List<String>
    )


    /**
     * Has the same shape as VideoOrder but is a separate type.
     */
    data class CasinoOrder(
        val promoteItems: List<String>,
        val order: List<String>
    )
}
