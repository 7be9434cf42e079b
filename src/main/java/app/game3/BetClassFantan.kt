/*
 * Holds one Fantan betting area as a mutable record: an optional ImageView, a count, two money
 * totals, min and max limits, its chip views and odds.
 */
package app.game3

import android.widget.ImageView
import brinevo.mvvm.game.bet_sicbo.ChipViewSicbo

data class BetClassFantan(val light: ImageView? = null, var name: String, var count: Int = 0, var tmpMoney: Long = 0, var betMoney: Long = 0,var minLimit: Long = 0, var maxLimit: Long = 0, var chipList: ArrayList<ChipViewSicbo> = arrayListOf(), var odds: Float = 0f)
