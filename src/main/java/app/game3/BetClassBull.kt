/*
 * Mutable state for one bet area, holding its placed ChipViewBullBull views.
 */
package app.game3

import java.util.ArrayList
import brinevo.mvvm.game.bet_sedie.ChipViewBullBull

/**
 * Amounts, count, limits and odds all default to zero.
 */
data class BetClassBull(
    var name: String,
    var count: Int = 0,
    var tmpMoney: Long = 0,
    var betMoney: Long = 0, // 實際下注去的金額
    var minLimit: Long = 0,
    var maxLimit: Long = 0,
    var chipList: ArrayList<ChipViewBullBull> = ArrayList(),
    var odds: Float = 0F, // 此回合賠率
)
