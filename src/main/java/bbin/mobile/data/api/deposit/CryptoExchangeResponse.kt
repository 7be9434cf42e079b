/*
 * Holds a Gson-parsed rate reply: rate and update time as strings, an integer expire, and a
 * nullable basic_rate.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

data class CryptoExchangeResponse(

    @SerializedName("rate")
    val strRate: String,

    @SerializedName("update_time")
    val strUpdateTime: String,

    @SerializedName("expire")
    val iExpire: Int,

    @SerializedName("basic_rate")
    val basicRate:String?,


    )
