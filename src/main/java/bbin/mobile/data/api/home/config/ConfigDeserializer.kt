/*
 * Builds a ConfigResponse from the home config JSON by reading "server" as a string,
 * "marquee_speed" as an int, and the "order" array twice. The first pass groups each category's
 * items into ConfigData.Order. The second pass records only the category names, in array order.
 * Each element of "order" is an object, and the first key it has among SPORT, CASINO, VIDEO,
 * LOTTERY and CHESS decides its category. Elements with none of these keys are skipped, and a
 * missing or mistyped field throws instead of falling back to a default.
 */
package bbin.mobile.data.api.home.config

import bbin.mobile.data.api.home.ConfigResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

class ConfigDeserializer : JsonDeserializer<ConfigResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ConfigResponse {
        // A null json ends in the "Config parse error." exception, while a non-object json throws
        // from asJsonObject before reaching it.
        json?.asJsonObject?.let {
            // server
            val serverElement = it.get("server")
            // order
            val orderData = genOrder(it)
            // Scans the same "order" array again, so [{"VIDEO":[..]},{"SPORT":[..]}] gives
            // ["VIDEO","SPORT"], which preserves the server's display order.
            val orderSortList = genOrderSortList(it)
            // marquee_speed
            val marqueeSpeedData = it.get("marquee_speed")

            return ConfigResponse(
                orderData,
                serverElement.asString,
                orderSortList,
                marqueeSpeedData.asInt
            )
        } ?: throw Exception("Config parse error.")
    }

    /**
     * The when branches are checked top-down, so an element holding both SPORT and CASINO counts
     * only as SPORT. A key repeated across elements adds its name twice.
     */
    private fun genOrderSortList(data: JsonObject): List<String> {
        val orderArray = data.getAsJsonArray("order")
        val order = mutableListOf<String>()

        orderArray.forEach { orderElement ->
            when {
                orderElement.asJsonObject.has("SPORT") -> {
                    order.add("SPORT")
                }

                orderElement.asJsonObject.has("CASINO") -> {
                    order.add("CASINO")
                }

                orderElement.asJsonObject.has("VIDEO") -> {
                    order.add("VIDEO")
                }

                orderElement.asJsonObject.has("LOTTERY") -> {
                    order.add("LOTTERY")
                }

                orderElement.asJsonObject.has("CHESS") -> {
                    order.add("CHESS")
                }
            }
        }
        return order
    }

    /**
     * Categories absent from "order" keep their empty defaults, and if a key appears in two
     * elements the later element replaces the earlier one.
     */
    private fun genOrder(data: JsonObject): ConfigData.Order {
        val orderArray = data.getAsJsonArray("order")

        var sportList = listOf<String>()
        var casinoData: ConfigData.CasinoOrder = ConfigData.CasinoOrder(listOf(), listOf())
        var videoData: ConfigData.VideoOrder = ConfigData.VideoOrder(listOf(), listOf())
        var lotteryList = listOf<String>()
        var chessList = listOf<String>()

        orderArray.forEach { orderElement ->
            when {
                orderElement.asJsonObject.has("SPORT") -> {
                    sportList = genSportList(orderElement)
                }

                orderElement.asJsonObject.has("CASINO") -> {
                    casinoData = genCasinoList(orderElement)
                }

                orderElement.asJsonObject.has("VIDEO") -> {
                    videoData = genVideo(orderElement)
                }

                orderElement.asJsonObject.has("LOTTERY") -> {
                    lotteryList = genLotteryList(orderElement)
                }

                orderElement.asJsonObject.has("CHESS") -> {
                    chessList = genChessList(orderElement)
                }
            }
        }
        return ConfigData.Order(casinoData, chessList, lotteryList, videoData, sportList)
    }

    /**
     * Each item is read with asString, so a nested object or array inside CHESS throws; LOTTERY
     * and SPORT follow the same rule.
     */
    private fun genChessList(orderElement: JsonElement): List<String> {
        val chessArray = orderElement.asJsonObject.getAsJsonArray("CHESS")
        val chessList = mutableListOf<String>()

        chessArray.forEach { element ->
            chessList.add(element.asString)
        }
        return chessList
    }

    private fun genLotteryList(orderElement: JsonElement): List<String> {
        val lotteryArray = orderElement.asJsonObject.getAsJsonArray("LOTTERY")
        val lotteryList = mutableListOf<String>()

        lotteryArray.forEach { element ->
            lotteryList.add(element.asString)
        }
        return lotteryList
    }

    /**
     * Plain strings go into the order list as-is, and an object element puts "5" into the order
     * list at its own position and appends its "5" array to the popular list. For example,
     * ["1",{"5":["a","b"]},"2"] gives order ["1","5","2"] and popular ["a","b"]. An object without
     * a "5" array throws.
     */
    private fun genCasinoList(orderElement: JsonElement): ConfigData.CasinoOrder {
        val casinoArray = orderElement.asJsonObject.getAsJsonArray("CASINO")
        val casinoOrderList = mutableListOf<String>()
        val casinoPopularList = mutableListOf<String>()

        casinoArray.forEach { element ->
            if (element.isJsonObject) {
                val popularKey = "5"
                val popularArray = element.asJsonObject.getAsJsonArray(popularKey)
                casinoOrderList.add(popularKey)
                popularArray.forEach {
                    casinoPopularList.add(it.asString)
                }
            } else {
                casinoOrderList.add(element.asString)
            }
        }
        // CasinoOrder takes the popular list first and the order list second.
        return ConfigData.CasinoOrder(casinoPopularList, casinoOrderList)
    }

    /**
     * Works like genCasinoList, except that the object element is marked and read under the key
     * "3".
     */
    private fun genVideo(orderElement: JsonElement): ConfigData.VideoOrder {
        val videoArray = orderElement.asJsonObject.getAsJsonArray("VIDEO")
        val videoOrderList = mutableListOf<String>()
        val videoPopularList = mutableListOf<String>()

        videoArray.forEach { element ->
            if (element.isJsonObject) {
                val popularKey = "3"
                val popularArray = element.asJsonObject.getAsJsonArray(popularKey)
                videoOrderList.add(popularKey)
                popularArray.forEach {
                    videoPopularList.add(it.asString)
                }
            } else {
                videoOrderList.add(element.asString)
            }
        }
        return ConfigData.VideoOrder(videoPopularList, videoOrderList)
    }

    private fun genSportList(orderElement: JsonElement): List<String> {
        val sportArray = orderElement.asJsonObject.getAsJsonArray("SPORT")
        val sportList = mutableListOf<String>()

        sportArray.forEach { element ->
            sportList.add(element.asString)
        }
        return sportList
    }

}
