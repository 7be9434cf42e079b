/*
 * Marquee reply of HomeApi.getNews: a nullable message_data list whose entries each carry Contents
 * text.
 */
package bbin.mobile.data.api.home

import com.google.gson.annotations.SerializedName

data class NewsResponse(
    @SerializedName("message_data")
    val messageData: List<MessageData>?,
) {

    data class MessageData(
        @SerializedName("Contents")
        val contents: String,
    )
}
