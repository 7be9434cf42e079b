/*
 * Holds the mutable state of one roulette betting spot: its highlight view, name, amounts, limits,
 * placed chips and odds.
 */
package app.game3

import android.widget.ImageView
import brinevo.mvvm.game.bet_sicbo.ChipViewSicbo

/**
 * Only light and name lack defaults, and light may be null; each instance gets its own empty chip
 * list.
 */
data class BetClassRoulette(
    val light: ImageView?,
    var name: String,
    var count: Int = 0,
    var tmpMoney: Long = 0,
    var betMoney: Long = 0,
    var minLimit: Long = 0,
    var maxLimit: Long = 0,
    var chipList: ArrayList<ChipViewSicbo> = ArrayList(),
    var odds: Float = 0f,
    var selectValue: Int = 0,
    var sideDirection: RouletteBetViewSide = RouletteBetViewSide()
)
