/*
 * Maps the JSON body of a transfer list reply for Gson, with a nested class for each sub-object
 * keyed by its JSON name. The outer class holds per-entry balance maps, a total balance string, a
 * game list and a free-transfer block. termDeposit and both transfer arrays are nullable, so
 * callers must handle their absence.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * API Response Model for Transfer List
 */
data class TransferListResponse(
    @SerializedName("balance_data")
    val balanceData: List<Map<String, String>>,

    @SerializedName("free_transfer")
    val freeTransfer: FreeTransfer,

    @SerializedName("game_list")
    val gameList: List<Game>,

    @SerializedName("term_deposit")
    val termDeposit: TermDeposit?,

    @SerializedName("total_balance")
    val totalBalance: String,

    @SerializedName("transfer_list")
    val transferList: TransferList
) {
    /**
     * maintain is a String here, unlike the Boolean of the same key in TermDeposit.
     */
    data class Game(
        @SerializedName("id")
        val id: String,

        @SerializedName("maintain")
        val maintain: String
    )

    data class TermDeposit(
        @SerializedName("balance")
        val balance: String?,

        @SerializedName("currency")
        val currency: String?,

        @SerializedName("maintain")
        val maintain: Boolean,

        @SerializedName("switch")
        val switch: Boolean,

        @SerializedName("code")
        val code: String?
    )

    data class FreeTransfer(
        @SerializedName("enable")
        val enable: Boolean,

        @SerializedName("free_transfer_wallet")
        val freeTransferWallet: Boolean,

        @SerializedName("last_game_code")
        val lastGameCode: Int,

        @SerializedName("modified_at")
        val modifiedAt: String,

        @SerializedName("wallet_status")
        val walletStatus: Int
    )

    /**
     * Either list is null when its key is missing, which differs from an empty list.
     */
    data class TransferList(
        @SerializedName("ret_arrayFrom")
        val retArrayFrom: List<RetArrayFrom>?,

        @SerializedName("ret_arrayTo")
        val retArrayTo: List<RetArrayTo>?
    )

    data class RetArrayTo(
        @SerializedName("id")
        val id: String
    )

    /**
     * RetArrayFrom has the same shape as RetArrayTo, but the two are separate types and cannot be
     * swapped.
     */
    data class RetArrayFrom(
        @SerializedName("id")
        val id: String
    )
}
