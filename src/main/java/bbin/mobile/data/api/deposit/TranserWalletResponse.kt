/*
 * Gson-mapped wallet-transfer reply: numeric source, string target, transfer entries and user ID.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

data class TranserWalletResponse(
    @SerializedName("source")
    val source: Int,
    @SerializedName("target")
    val target: String,
    @SerializedName("transfer_entry")
    val transferEntry: List<Any>,
    @SerializedName("user_id")
    val userID: String
)
