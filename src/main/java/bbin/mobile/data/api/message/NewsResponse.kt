/*
 * Holds one parsed page of news from getLatestNews or getOldNews.
 */
package bbin.mobile.data.api.message

import bbin.mobile.data.source.local.message.UserNewsEntity
import com.google.gson.annotations.SerializedName

/**
 * messageData rows deserialize directly into the local UserNewsEntity.
 */
data class NewsResponse(

    @SerializedName("page_data")
    val pageData: PageData,

    val message: String,

    val status: String,

    val maintain: String,

    @SerializedName("message_data")
    val messageData: ArrayList<UserNewsEntity>
) {

    /**
     * LinkedHashMap keeps pageOption entries in the order Gson reads them.
     */
    data class PageData(
        @SerializedName("total_page")
        val totalPage: Int,
        @SerializedName("page_option")
        val pageOption: LinkedHashMap<String, String>
    )

}
