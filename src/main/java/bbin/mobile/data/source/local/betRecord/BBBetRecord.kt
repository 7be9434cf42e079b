/*
 * Carries one dated bet summary, mapped from JSON by Gson through the snake_case serialized names.
 */
package bbin.mobile.data.source.local.betRecord

import com.google.gson.annotations.SerializedName

/**
 * Subtotals stay strings, so any arithmetic on them needs parsing first.
 */
data class BBBetRecord(

    val date: String,

    val statistics: List<Any>,

    @SerializedName("sub_total_gold")
    val sub_total_gold: String,

    @SerializedName("sub_total_incentive")
    val sub_total_incentive: String,

    @SerializedName("sub_total_valid_bet")
    val sub_total_valid_bet: String,

    @SerializedName("sub_total_win_gold")
    val sub_total_win_gold: String,

    val weekday: String
)
