package app.bet.table

import android.content.Context
import android.content.res.Resources
import com.rd7.xbb_game.R

/**
 * The labels of a table's bet areas, by game play id (game type code and two-digit area, as BetLimits
 * orders them), for each game and its blockchain table: baccarat (and insurance baccarat) as its bet view
 * names areas 1 to 7, dragon tiger 1 dragon, 2 tiger, 3 tie, three card likewise dragon, phoenix, tie, sicbo
 * 1 big, 2 small, roulette 1 odd, 2 even, sedie 1 even, 2 odd, fantan 1 to 4 the fans, fish-prawn-crab 1 to 6
 * the faces, three face 1 banker, 2 player. Bull and paigow areas have no name in the tree, so their maps are
 * empty.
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

    /** The areas' names of a game, in area order from 01, for its table [codes] (plain and blockchain). */
    private fun areas(vararg codes: String, names: List<Int>) = codes.flatMap { code ->
        names.mapIndexed { i, name -> code + "%02d".format(i + 1) to resources.getString(name) }
    }.toMap()

    val baccaratLabels: Map<String, String> = baccarat("3310") + baccarat("3330") + baccarat("3320") + baccarat("3340")

    val dragonTigerLabels: Map<String, String> = areas("3311", "3321",
        names = listOf(R.string.dragon_tiger_bet_dragon, R.string.dragon_tiger_bet_tiger, R.string.dragon_tiger_bet_tie))

    val threeCardLabels: Map<String, String> = areas("3319", "3329",
        names = listOf(R.string.three_card_poker_bet_area_dragon, R.string.three_card_poker_bet_area_phoenix, R.string.three_card_poker_tie))

    val bullBullLabels: Map<String, String> = emptyMap()
    val sicboLabels: Map<String, String> = areas("3312", "3322", names = listOf(R.string.sicbo_big, R.string.sicbo_small))
    val rouletteLabels: Map<String, String> = areas("3313", "3323", names = listOf(R.string.roulette_bet_odd, R.string.roulette_bet_even))
    val sedieLabels: Map<String, String> = areas("3316", "3326", names = listOf(R.string.sedie_even, R.string.sedie_odd))
    val fantanLabels: Map<String, String> = listOf("3317", "3327").flatMap { code ->
        (1..4).map { fan -> "${code}0$fan" to "$fan ${resources.getString(R.string.fantan_bet_area_fan)}" }
    }.toMap()
    val fishPrawnCrabLabels: Map<String, String> = areas("3318", "3328", names = listOf(R.string.fish_prawn_crab_fish,
        R.string.fish_prawn_crab_prawn, R.string.fish_prawn_crab_gourd, R.string.fish_prawn_crab_coin, R.string.fish_prawn_crab_crab,
        R.string.fish_prawn_crab_rooster))
    val thaiFishPrawnCrabLabels: Map<String, String> = areas("3333", "3343", names = listOf(R.string.fish_prawn_crab_fish,
        R.string.fish_prawn_crab_prawn, R.string.fish_prawn_crab_gourd, R.string.fish_prawn_crab_tiger, R.string.fish_prawn_crab_crab,
        R.string.fish_prawn_crab_rooster))
    val threeFaceLabels: Map<String, String> = areas("3314", "3324", names = listOf(R.string.baccarat_banker, R.string.baccarat_player))
    val paigowLabels: Map<String, String> = emptyMap()

    /** Every game's labels: the ids hold their game's code, so one map names any table's areas. */
    val allLabels: Map<String, String> = baccaratLabels + dragonTigerLabels + threeCardLabels + sicboLabels + rouletteLabels +
        sedieLabels + fantanLabels + fishPrawnCrabLabels + thaiFishPrawnCrabLabels + threeFaceLabels
}
