/*
 * Has the same bet-area record shape as the Fantan one, but without the ImageView and with
 * ChipViewBullBull chips.
 */
package app.game3

import brinevo.mvvm.game.bet_sedie.ChipViewBullBull

data class BetClassPaigow(var name: String, var count: Int = 0, var tmpMoney: Long = 0, var betMoney: Long = 0,var minLimit: Long = 0, var maxLimit: Long = 0, var chipList: ArrayList<ChipViewBullBull> = arrayListOf(), var odds: Float = 0f)
