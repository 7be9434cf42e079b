package app.bet.table

import android.content.Context
import android.content.res.Resources
import com.rd7.xbb_game.R

/**
 * The labels of a table's bet areas, by game play id (game type code and two-digit area, as BetLimits
 * orders them). Only areas the tree names are labelled: baccarat (and insurance baccarat) as its bet
 * view names areas 1 to 7, dragon tiger 1 dragon, 2 tiger, 3 tie, three card likewise dragon, phoenix,
 * tie. Other games' areas have no name in the tree, so their maps are empty.
 */
class TableView(context: Context, private val resources: Resources) {

    private fun baccarat(code: String) = mapOf(
        code + "01" to resources.getString(R.string.baccarat_banker),
        code + "02" to resources.getString(R.string.baccarat_player),
        code + "03" to resources.getString(R.string.baccarat_banker_pair),
        code + "04" to resources.getString(R.string.baccarat_player_pair),
        code + "05" to resources.getString(R.string.sicbo_big),
        code + "06" to resources.getString(R.string.sicbo_small),
        code + "07" to resources.getString(R.string.baccarat_tie)
    )

    val baccaratLabels: Map<String, String> = baccarat("3310") + baccarat("3330")

    val dragonTigerLabels: Map<String, String> = mapOf(
        "331101" to resources.getString(R.string.dragon_tiger_bet_dragon),
        "331102" to resources.getString(R.string.dragon_tiger_bet_tiger),
        "331103" to resources.getString(R.string.dragon_tiger_bet_tie)
    )

    val threeCardLabels: Map<String, String> = mapOf(
        "331901" to resources.getString(R.string.three_card_poker_bet_area_dragon),
        "331902" to resources.getString(R.string.three_card_poker_bet_area_phoenix),
        "331903" to resources.getString(R.string.three_card_poker_tie)
    )

    val bullBullLabels: Map<String, String> = emptyMap()
    val sicboLabels: Map<String, String> = emptyMap()
    val rouletteLabels: Map<String, String> = emptyMap()
    val sedieLabels: Map<String, String> = emptyMap()
    val fantanLabels: Map<String, String> = emptyMap()
    val fishPrawnCrabLabels: Map<String, String> = emptyMap()
    val thaiFishPrawnCrabLabels: Map<String, String> = emptyMap()
    val threeFaceLabels: Map<String, String> = emptyMap()
    val paigowLabels: Map<String, String> = emptyMap()
}
