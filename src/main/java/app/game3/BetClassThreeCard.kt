/*
 * Same bet-spot record as the sicbo one, but its chip list holds ChipViewSedie views.
 */
package app.game3

import android.widget.ImageView
import brinevo.mvvm.game.bet_sedie.ChipViewSedie

/**
 * The light ImageView is part of data class equality, so two spots match only with the same view
 * reference.
 */
data class BetClassThreeCard(
    val light : ImageView?=null,
    var name : String,
    var count : Int=0,
    var tmpMoney : Long=0L,
    var betMoney : Long=0L,
    var minLimit : Long=0L,
    var maxLimit : Long=0L,
    var chipList : ArrayList<ChipViewSedie> =ArrayList(),
    var odds : Float=0f,
)
