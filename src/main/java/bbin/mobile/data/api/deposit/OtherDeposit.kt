package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 *     "key": "coisPurse",
    "title": "其他充值",
    "url": "/v2/account/deposit/coisPurse",
    "target": "_blank",
 */
data class OtherDeposit(
    @SerializedName("key") val key : String,
    @SerializedName("target") val target: String,
    @SerializedName("title") val title: String,
    @SerializedName("url") val url: String
)
