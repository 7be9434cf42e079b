package bbin.mobile.xbb.application.mvvm.views.poker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.game6.`in`.r1.R

/**
 * One card of a blockchain card board (the discard board's slots): the card's back and face
 * (card_back, card_front), its index in the shoe (card_index) and its info button (card_infoBtn),
 * which the board shows and hides.
 */
class BCPokerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bc_poker, this, true)
    }
}
