/*
 * Holds four string fields whose JSON keys match the snake_case property names.
 */
package bbin.mobile.data.api.deposit

data class CheckDispensingResponse(
    val currency_fee: String,
    val give_back: String,
    val gov_money: String,
    val pass: String
)
