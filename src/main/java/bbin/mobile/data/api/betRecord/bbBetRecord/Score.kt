/*
 * One score line: a description beside the score, both kept as strings.
 */
package bbin.mobile.data.api.betRecord.bbBetRecord

data class Score(
    val description: String,
    val game_score: String
)
