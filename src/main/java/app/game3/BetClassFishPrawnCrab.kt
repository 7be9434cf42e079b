package app.game3

import android.widget.ImageView
import brinevo.mvvm.game.bet_sicbo.ChipViewSicbo

/**
 * 魚蝦蟹
 * @property light ImageView?
 * @property name String
 * @property count Int
 * @property tmpMoney Long
 * @property betMoney Long
 * @property minLimit Long
 * @property maxLimit Long
 * @property chipList ArrayList<ChipViewSicbo>
 * @property odds Float
 */
data class BetClassFishPrawnCrab(val light: ImageView? = null, var name: String, var count: Int = 0, var tmpMoney: Long = 0, var betMoney: Long = 0,var minLimit: Long = 0, var maxLimit: Long = 0, var chipList: ArrayList<ChipViewSicbo> = arrayListOf(), var odds: Float = 0f)
