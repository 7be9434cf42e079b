/*
 * Pairs one team with its list of score entries, as held in a wager's game results.
 */
package bbin.mobile.data.api.betRecord.bbBetRecord

data class GameResult(
    val score: List<Score>,
    val team: Team
)
