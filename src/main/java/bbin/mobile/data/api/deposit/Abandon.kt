/*
 * Holds the deposit offer settings that Gson reads from JSON under each SerializedName key.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every value stays a string as sent, only chkFirstPay is typed non-null, and Serializable lets
 * instances pass through Java serialization.
 */
data class Abandon(
    @SerializedName("chk_first_pay")
    val chkFirstPay: String,
    @SerializedName("daily_max")
    val dailyMax: String?,
    @SerializedName("give_up_option")
    val giveUpOption: String?,
    @SerializedName("limit")
    val limit: String?,
    @SerializedName("max")
    val max: String?,
    @SerializedName("percent")
    val percent: String?
) : Serializable
