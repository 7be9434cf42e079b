/*
 * Models a JSON response read through Gson: the top-level class holds balances, limits and offer
 * values, while the nested classes hold the elements of its two arrays. Nearly every value is kept
 * as a String, so any numeric parsing is left to callers.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * Gson binds each property to the key named in its SerializedName annotation, so renaming a
 * property is harmless, but editing a key string changes what gets read.
 */
data class CryptoDispensingDisplayResponse(
    @SerializedName("withdraw_crypto")
    val listWithdrawCrypto: List<WithdrawCrypto>,

    @SerializedName("daily_offer_sp_max")
    val strDailyOfferSpMax: String,

    @SerializedName("external_balance")
    val strExternalBalance: String,

    @SerializedName("balance_list")
    val listBalance: List<Balance>,

    //BB遊戲帳戶餘額
    @SerializedName("bb_balance")
    val strBBBalance: String,

    //優惠匯率
    @SerializedName("offer_percent")
    val strOfferPercent: String,

    @SerializedName("offer_max")
    val strOfferMax: String,

    @SerializedName("withdrawal_max_val")
    val strWithdrawalMaxVal: String? = null,

    @SerializedName("withdrawal_max_msg")
    val strWithdrawalMaxMsg: String? = null,

    @SerializedName("currency_fee")
    val strCurrencyFee: String,

    @SerializedName("interest_balance")
    val strInterestBalance: String? = null,

    @SerializedName("interest_maintain")
    val bInterestMaintain: Boolean

) {
    /**
     * One element of the withdraw_crypto array; it keeps the charge flag as a String, unlike the
     * top-level Boolean interest_maintain.
     */
    data class WithdrawCrypto(
        @SerializedName("id")
        val strId: String,

        @SerializedName("name")
        val strName: String,

        @SerializedName("withdrawal_charge_max")
        val strChargeMax: String,

        @SerializedName("is_withdrawal_charge")
        val strNeedCharge: String,

        @SerializedName("withdrawal_charge_percent")
        val strChargePercent: String,

        @SerializedName("withdrawal_max")
        val strWithdrawalMax: String,

        @SerializedName("withdrawal_min")
        val strWithdrawalMin: String,

        @SerializedName("fee_msg")
        val strFeeMsg: String,

        @SerializedName("address")
        val address:String,

    )

    /**
     * One element of balance_list; with no SerializedName annotations, Gson matches JSON keys to
     * these exact property names, so renaming one breaks parsing.
     */
    data class Balance(
        val api: String,
        val code: String,
        val maintain: String,
        val name: String
    )
}
