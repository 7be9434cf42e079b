/*
 * Holds one response's data as plain immutable values: an optional account, balance entries,
 * amounts and percentages kept as strings, and a list of digital entries whose only logic is a
 * suffix check.
 */
package bbin.mobile.data.api.deposit

import java.util.Locale

/**
 * Only account, interest_balance, withdrawal_max_msg, withdrawal_max_val and cgDigital have
 * defaults, so every other field must be given, though daily_offer_sp_max may be null.
 */
data class CGPayDispensingDisplayResponse(
    val account: Account? = null,
    val balance_list: List<CGBalance>,
    val bb_balance: String,
    val offer_max: String,
    val offer_percent: String,
    val currency_fee: String,
    val daily_offer_sp_max: String?,
    val external_balance: String,
    val fee_msg: String,
    val interest_balance: String? = null,
    val interest_maintain: Boolean,
    val is_withdrawal_charge: String,
    val withdrawal_charge_max: String,
    val withdrawal_charge_percent: String,
    val withdrawal_max: String,
    val withdrawal_max_msg: String? = null,
    val withdrawal_max_val: String? = null,
    val withdrawal_min: String,
    val withdrawal_person: String,
    val cgDigital: List<CGDigital> = emptyList(),
) {
    data class CGBalance(
        val api: String,
        val code: String,
        val maintain: String,
        val name: String
    )

    data class CGDigital(
        val id: String,
        val name: String,
        val highIntegrate: String,
    ) {
        fun notHighIntegrate(): Boolean {
            val high = highIntegrate.lowercase(Locale.getDefault())
            // The test ignores case, so "N" and "yn" give true, while "Y" and an empty string give
            // false.
            return high.endsWith("n")
        }
    }
    /**
     * Every field is nullable and defaults to null.
     */
    data class Account(
        val account_name: String? = null,
        val account_type: String? = null,
        val bank_account: String? = null,
        val bank_branch: String? = null,
        val bank_city: String? = null,
        val bank_code: String? = null,
        val bank_name: String? = null,
        val bank_province: String? = null,
        val id: String? = null,
        val status: String? = null
    )
}
