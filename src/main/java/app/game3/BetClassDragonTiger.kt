/*
 * Mutable state for one bet area, tied to an ImageButton fixed at construction.
 */
package app.game3

import android.widget.ImageButton
import java.util.ArrayList
import brinevo.mvvm.game.bet_sedie.ChipViewSedie

/**
 * betMoney is kept apart from tmpMoney, and numeric fields default to zero.
 */
data class BetClassDragonTiger(
    val light: ImageButton,
    var name: String,
    var count: Int = 0,
    var tmpMoney: Long = 0,
    var betMoney: Long = 0,
    var minLimit: Long = 0,
    var maxLimit: Long = 0,
    var chipList: ArrayList<ChipViewSedie> = ArrayList(),
    var odds: Float = 0F, // 此回合賠率
)
