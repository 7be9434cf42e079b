/*
 * Holds one wager's details as strings: teams, league, odds, handicap, scores and dates. The
 * yes/no fields tpl_type_is_RB and wager_has_result are also strings, so callers must parse or
 * compare the text themselves.
 */
package bbin.mobile.data.api.betRecord.bbBetRecord

data class WagerContent(
    val away_team_name: String,
    val bet_at: String,
    val game_date: String,
    val game_type: String,
    val handicap: String,
    val home_team_name: String,
    val league: String,
    val odds: String,
    val play_type: String,
    val score_away: String,
    val score_home: String,
    val tpl_type: String,
    val tpl_type_is_RB: String,
    val wager_cancel_msg: String,
    val wager_has_result: String
)
