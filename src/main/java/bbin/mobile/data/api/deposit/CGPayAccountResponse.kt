/*
 * Describes the account binding state read from JSON, with an optional Account holding its id,
 * bank account and bank name.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * account has no SerializedName, so its property name is the JSON key, and both flags stay
 * strings.
 */
data class CGPayAccountResponse(
    val account: Account?,
    @SerializedName("bind_status")
    val bindStatus: String,
    @SerializedName("has_account")
    val hasAccount: String
) {
    data class Account(
        @SerializedName("id")
        val id: String,
        @SerializedName("bank_account")
        val bankAccount: String,
        @SerializedName("bank_name")
        val bankName: String
    )
}
