/*
 * One wager within a statistics summary, holding nested game results and wager content beside
 * string fields for dates, money, odds and cancellation.
 */
package bbin.mobile.data.api.betRecord.bbBetRecord

data class Detail(
    val add_date: String,
    val game_result: List<GameResult>,
    val gold: String,
    val odds_type: String,
    val reba_gold: String,
    val result: String,
    val tpl_category: String,
    val wager_content: WagerContent,
    val wager_id: String,
    val wager_is_cancel: String,
    val wager_type: String,
    val wager_type_code: String,
    val win_gold: String
)
