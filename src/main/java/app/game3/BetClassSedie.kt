/*
 * Holds the mutable state of one sedie betting spot, highlighted through a button.
 */
package app.game3

import android.widget.ImageButton
import brinevo.mvvm.game.bet_sedie.ChipViewSedie

/**
 * Unlike the roulette class, light here is non-null, and there are no selection or side fields.
 */
data class BetClassSedie(
    val light: ImageButton,
    var name: String,
    var count: Int = 0,
    var tmpMoney: Long = 0,
    var betMoney: Long = 0,
    var minLimit: Long = 0,
    var maxLimit: Long = 0,
    var chipList: ArrayList<ChipViewSedie> = ArrayList(),
    var odds: Float = 0f
)
