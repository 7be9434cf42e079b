package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * 申請提款 (數字貨幣)
 */
data class ApplyCryptoDispensingResponse(
    @SerializedName(value = "crypto_cash")
    val strCryptoCash: String,
    @SerializedName(value = "cash")
    val strCash: String,
    @SerializedName(value = "cash_mem")
    val strCashMem: String,
    @SerializedName(value = "total_charge")
    val strTotalCharge: String,
    @SerializedName(value = "give_back")
    val strGiveBack: String,
    @SerializedName(value = "offer")
    val strOffer: String,
    @SerializedName(value = "fee_msg")
    val strFeeMsg: String,
)
