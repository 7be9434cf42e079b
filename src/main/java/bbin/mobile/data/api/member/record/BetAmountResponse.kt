/*
 * Describes the JSON body of a bet-record reply as Gson reads it: three pairs of amount and
 * date-range strings, three per-game breakdown lists, and status, message and maintenance strings.
 */
package bbin.mobile.data.api.member.record

import com.google.gson.annotations.SerializedName

data class BetAmountResponse(
    @SerializedName("EF_ORDER1_AMOUNT")
    val eFORDER1AMOUNT: String,
    @SerializedName("EF_ORDER1_DATE_RANGE")
    val eFORDER1DATERANGE: String,
    @SerializedName("EF_ORDER2_AMOUNT")
    val eFORDER2AMOUNT: String,
    @SerializedName("EF_ORDER2_DATE_RANGE")
    val eFORDER2DATERANGE: String,
    @SerializedName("EF_ORDER_AMOUNT")
    val eFORDERAMOUNT: String,
    @SerializedName("EF_ORDER_DATE_RANGE")
    val eFORDERDATERANGE: String,
    @SerializedName("EF_ORDER_SPLIT")
    val eFORDERSPLIT: List<amountData>,
    @SerializedName("EF_ORDER_SPLIT1")
    val eFORDERSPLIT1: List<amountData>,
    @SerializedName("EF_ORDER_SPLIT2")
    val eFORDERSPLIT2: List<amountData>,
    @SerializedName("EF_STR")
    val eFSTR: String,
    @SerializedName("maintain")
    val maintain: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: String
) {
    /**
     * One entry of a breakdown list: the amount arrives as text, the game as a number.
     */
    data class amountData(
        @SerializedName("amount")
        val amount: String,
        @SerializedName("game")
        val game: Int,
        @SerializedName("name")
        val name: String
    )
}
