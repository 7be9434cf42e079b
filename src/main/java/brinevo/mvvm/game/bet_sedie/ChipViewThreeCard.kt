/*
 * Keeps a stack of chip views, anchored to the chipImgLocation child, in step with a three-card
 * bet, and writes its amount into the AmoutText child. The confirm path replaces the stack with a
 * single marker and the committed amount. The pending path rebuilds the stack from the sum of
 * committed and pending money, breaking it into the denominations of chipResources. Every rebuild
 * starts from clearChips, and the pending path resets and then advances the bet's count field.
 */
package brinevo.mvvm.game.bet_sedie

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.iambedant.text.OutlineTextView
import com.rd7.xbb_game.R
import app.game3.BetClassThreeCard
import app.game3.ChipTable
import util.MoneyFormatter

class ChipViewThreeCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Tracks the added chips, so clearChips removes exactly these and no XML children.
     */
    private val chipViews = ArrayList<ImageView>()
    private var nextViewId = 1 // Keeps track of unique IDs for newly added views
    /**
     * Each entry gives a value and a drawable; the public setter lets a caller change
     * denominations before the next redraw.
     */
    var chipResources: ChipTable = ChipTable(resources)

    // Function to clear all chips and views
    fun clearChips() {
        for (view in chipViews) {
            removeView(view)
        }
        chipViews.clear()
        // Reusing ids from 1 is possible because every view that carried them has just left the
        // layout.
        nextViewId = 1
    }

    fun setConfirmChipOnTable(betClass: BetClassThreeCard) {
        clearChips()

        val sum = betClass.betMoney

        // Both AmoutText and chipImgLocation must exist as children for these lookups to succeed.
        findViewById<OutlineTextView>(R.id.AmoutText).text = MoneyFormatter.format(sum, true)
        findViewById<OutlineTextView>(R.id.AmoutText).setTextColor(Color.parseColor("#FFCC00"))

        // A single marker chip stands for the confirmed bet
        val chipView = ImageView(context)
        chipView.setImageResource(R.drawable.pic_bet_player_game)
        chipView.id = nextViewId++
        chipViews.add(chipView)

        // Inserting one slot before the end leaves the last child drawn above every chip.
        addView(chipView, childCount - 1)

        // Cloning captures the current constraints of every child, including chips added earlier,
        // so applying the set keeps them in place.
        ConstraintSet().apply {
            clone(this@ChipViewThreeCard)
            connect(chipView.id, ConstraintSet.START, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.START)
            connect(chipView.id, ConstraintSet.END, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.END)
            connect(chipView.id, ConstraintSet.BOTTOM, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.BOTTOM)
            connect(chipView.id, ConstraintSet.TOP, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.TOP)

            // Zero width and height let the four edge connections size the chip to the anchor
            // view.
            constrainWidth(chipView.id, 0)
            constrainHeight(chipView.id, 0)

            applyTo(this@ChipViewThreeCard)
        }
    }

    // Function to add TMP chips for the current bet value
    @SuppressLint("SetTextI18n")
    fun setTmpChipOnTable(betClass: BetClassThreeCard) {

        val money = betClass
            .tmpMoney

        // sum feeds the chip split while money feeds the label. With 300 committed and 20 pending,
        // the text is "+" plus the formatted 20 and the chips cover 320.
        var sum = betClass
            .betMoney + betClass
            .tmpMoney



        findViewById<OutlineTextView>(R.id.AmoutText).text = "+" + MoneyFormatter.format(money, true)
        findViewById<OutlineTextView>(R.id.AmoutText).setTextColor(Color.parseColor("#FFFFFF"))


        // Split the total amount into chips, largest denominations first
        var remaining = sum
        // Existing chips are removed first, so the stack is redrawn from scratch.
        // Restarting the count puts the first new chip at offset 0.
        clearChips()
        // Resetting here makes count equal to the number of chips once the loop ends.
        betClass.count = 0



        for (ch in chipResources.chipImages) {

            // Each pass takes the largest whole number of this chip. With values 100, 50 and 10 in
            // that order, a total of 320 yields three 100 chips and two 10 chips.
            val chipCount = remaining / ch.value
            remaining -= chipCount * ch.value


            if (chipCount > 0) {
                for (i in 0 until chipCount) {
                    val chipView = ImageView(context)
                    chipView.setImageResource(ch.img)
                    chipView.id = nextViewId++
                    // Stack each chip 10px above the previous one
                    chipView.y = betClass.count * 10 * -1f


                    // count is read for the y offset before being bumped, so chip n sits 10 × n px
                    // above the first.
                    chipViews.add(chipView)
                    betClass.count = betClass.count + 1

                    addView(chipView, childCount - 1)

                    ConstraintSet().apply {
                        clone(this@ChipViewThreeCard)
                        connect(chipView.id, ConstraintSet.START, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.START)
                        connect(chipView.id, ConstraintSet.END, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.END)
                        connect(chipView.id, ConstraintSet.BOTTOM, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.BOTTOM)
                        connect(chipView.id, ConstraintSet.TOP, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.TOP)

                        constrainWidth(chipView.id, 0)
                        constrainHeight(chipView.id, 0)
                        applyTo(this@ChipViewThreeCard)
                    }
                }
            }
        }
    }
}
