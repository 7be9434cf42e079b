/*
 * Holds the data for a withdrawal display screen: a list of balance entries plus totals, limits,
 * charge settings and messages. Most amounts and switches arrive as strings, while a few flags are
 * real Booleans.
 */
package bbin.mobile.data.api.deposit

data class DispensingDisplayResponse(
    val balance_list: List<Balance>,
    val bb_balance: String,
    val external_balance: String,
    val fee_msg: String,
    val interest_balance: String? = null,
    val interest_maintain: Boolean,
    val is_bank_switch: String,
    val is_withdrawal_charge: String,
    val personal_edit: Boolean,
    val withdraw_bank: Map<String, String>,
    val withdrawal_charge_max: String,
    val withdrawal_charge_percent: String,
    val withdrawal_max: String,
    val withdrawal_max_msg: String? = null,
    val withdrawal_max_val: String? = null,
    val withdrawal_min: String,
    val withdrawal_person: String
) {
    /**
     * One entry of balance_list, with every field, including maintain, kept as a string.
     */
    data class Balance(
        val api: String,
        val code: String,
        val maintain: String,
        val name: String
    )
}
