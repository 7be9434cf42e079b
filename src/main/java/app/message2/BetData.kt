/*
 * Holds a single wager: a bet area name and its amount.
 */
package app.message2

data class BetData(
    val betArea: String,
    val value: Long
)
