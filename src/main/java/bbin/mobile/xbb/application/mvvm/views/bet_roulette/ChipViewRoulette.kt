/*
 * Draws the chip stack and amount label for one roulette bet spot. setConfirmChipOnTable shows a
 * single placed-bet chip with the confirmed amount in yellow, or removes this view from its parent
 * when nothing is bet. setTmpChipOnTable splits the confirmed plus pending total into ChipTable
 * chips stacked upward, labelling only the pending amount, in white with a plus sign. Both reset
 * through clearChips and pin each chip to chipImgLocation with a ConstraintSet, sharing chipViews
 * and nextViewId.
 */
package bbin.mobile.xbb.application.mvvm.views.bet_roulette

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.game3.BetClassRoulette
import app.game3.ChipTable
import com.iambedant.text.OutlineTextView
import com.rd7.xbb_game.R
import util.MoneyFormatter

class ChipViewRoulette
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val chipDrawables = ChipTable(resources)

    // Ids handed to added chips; restarts at 1 whenever the chips are cleared.
    private var nextViewId: Int = 1
    var betMoney: Long = 0L

    // Holds only the chips this class adds, so clearChips removes them without touching the
    // inflated children.
    private val chipViews = ArrayList<ImageView>()

    fun clearChips() {
        for (view in chipViews) {
            removeView(view)
        }
        chipViews.clear()
        nextViewId = 1
    }

    fun setConfirmChipOnTable(betClass: BetClassRoulette) {
        clearChips()
        betMoney = betClass.betMoney

        var runningTotal: Long = betClass.betMoney

        // betMoney is already stored and the old chips are gone before this check, so a zero or
        // negative bet leaves betMoney at that value and detaches the whole view.
        if (betClass.betMoney <= 0L) {
            (parent as ViewGroup).removeView(this)
            return
        }

        findViewById<OutlineTextView>(R.id.AmoutText).setText(MoneyFormatter.format(runningTotal, true))
        findViewById<OutlineTextView>(R.id.AmoutText).setTextColor(Color.parseColor("#FFCC00"))

        val chip = ImageView(context)
        chip.setImageResource(R.drawable.pic_bet_player_game)
        chip.id = nextViewId++

        chipViews.add(chip)

        // Inserted just before the current last child, so that child keeps drawing above the chip.
        addView(chip, childCount - 1)

        //align chip with chipImgLocation on all sides
        val constraintSet = ConstraintSet()
        // Cloning copies the constraints of every current child, so applyTo keeps them while
        // adding the new chip's. With both sides connected and MATCH_CONSTRAINT size, the chip
        // takes the bounds of chipImgLocation.
        constraintSet.clone(this)

        constraintSet.connect(chip.id, ConstraintSet.START, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.START)
        constraintSet.connect(chip.id, ConstraintSet.END, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.END)
        constraintSet.connect(chip.id, ConstraintSet.TOP, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.TOP)
        constraintSet.connect(chip.id, ConstraintSet.BOTTOM, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.BOTTOM)
        constraintSet.constrainWidth(chip.id, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainHeight(chip.id, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.applyTo(this)
    }

    // Earlier chips are cleared first. The stacking offset restarts at 0 because count is reset.
    fun setTmpChipOnTable(betClass: BetClassRoulette) {
        var runningTotal: Long = betClass.tmpMoney
        // The chips represent confirmed and pending money together, while the label shows only the
        // pending part.
        var needDisplayTotal: Long = betClass.betMoney + betClass.tmpMoney

        findViewById<OutlineTextView>(R.id.AmoutText).setText(String.format("+%s", MoneyFormatter.format(runningTotal, true)))
        findViewById<OutlineTextView>(R.id.AmoutText).setTextColor(Color.parseColor("#FFFFFF"))

        clearChips()
        betClass.count = 0

        //split the total into chips of each value, stacking them upwards
        for (i in chipDrawables.chipImages) {
            // Greedy split in chipImages order: if it listed values 100 then 10, a total of 230
            // gives 2 chips of 100 and 3 of 10, and any remainder below the last value gets no
            // chip.
            val n = needDisplayTotal / i.value
            needDisplayTotal -= (i.value * n)

            if (n > 0) {
                for (cIV in 0 until n) {
                    val chip = ImageView(context)
                    chip.setImageResource(i.img)
                    // The chip's y is set to -10 times its stack index, so the first chip sits at
                    // 0 and the fourth at -30, raising later chips above earlier ones.
                    chip.id = nextViewId++
                    chip.y =  (betClass.count * 10).toFloat() * -1

                    chipViews.add(chip)
                    betClass.count++

                    addView(chip, childCount - 1)

                    //align chip with chipImgLocation on all sides
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(this)

                    constraintSet.connect(chip.id, ConstraintSet.START, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.START)
                    constraintSet.connect(chip.id, ConstraintSet.END, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.END)
                    constraintSet.connect(chip.id, ConstraintSet.TOP, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.TOP)
                    constraintSet.connect(chip.id, ConstraintSet.BOTTOM, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.BOTTOM)
                    constraintSet.constrainWidth(chip.id, ConstraintSet.MATCH_CONSTRAINT)
                    constraintSet.constrainHeight(chip.id, ConstraintSet.MATCH_CONSTRAINT)
                    constraintSet.applyTo(this)
                }
            }
        }
    }
}
