package bbin.mobile.data.api.lobby

import com.google.gson.annotations.SerializedName

/**
 * 取得遊戲入口
 * */
data class GameBusinessSidResponse(
    @SerializedName("sid")
    val sid:String,
    @SerializedName("trace_id")
    val traceID:String? = null,
    @SerializedName("url")
    val url:String? = ""
)
