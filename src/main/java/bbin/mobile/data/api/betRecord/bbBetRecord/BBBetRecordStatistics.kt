/*
 * Summary of bets for one game type, with its wager details; money fields are strings, and only
 * amount and invalid are Int.
 */
package bbin.mobile.data.api.betRecord.bbBetRecord

data class BBBetRecordStatistics(
    val amount: Int,
    val detail: List<Detail>,
    val game_type: String,
    val game_type_name: String,
    val gold: String,
    val incentive: String,
    val invalid: Int,
    val valid_bet: String,
    val win_gold: String
)
