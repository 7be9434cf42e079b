/*
 * Places chip images and an amount label for a bet over an anchor view in this constraint layout.
 * setTmpChipOnTable removes the old chips, breaks betMoney plus tmpMoney into ChipTable
 * denominations and draws one image per chip, each a little higher than the last.
 * setConfirmChipOnTable shows one chip in place of the pile, labelled with the confirmed betMoney.
 * Added chips are kept in chipViews with ids taken from nextViewId, and clearChips discards them
 * and resets the ids. Children with the ids AmoutText and chipImgLocation must already exist.
 */
package brinevo.mvvm.game.bet_sedie

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.game3.BetClassPaigow
import app.game3.ChipTable
import com.iambedant.text.OutlineTextView
import com.rd7.xbb_game.R
import util.MoneyFormatter

class ChipViewPaigow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val chipImages = ChipTable(resources)
    /**
     * Next chip id; it begins at 1, goes up by one per chip and is reset by clearChips.
     */
    private var nextViewId = 1
    /**
     * Lists just the chips added here, so clearing spares the layout's inflated views.
     */
    private val chipViews = ArrayList<ImageView>()

    fun clearChips() {
        for (view in chipViews) {
            removeView(view)
        }
        chipViews.clear()
        nextViewId = 1
    }

    /**
     * Because chips are cleared first, exactly one chip remains afterwards, with id 1;
     * betClass.count is unchanged.
     */
    fun setConfirmChipOnTable(betClass: BetClassPaigow) {
        clearChips()

        val amountText = findViewById<OutlineTextView>(R.id.AmoutText)
        val chipImgLocation = findViewById<ImageView>(R.id.chipImgLocation)
        val totalBet = betClass.betMoney
        amountText.text = MoneyFormatter.formatMoney(totalBet, true)
        amountText.setTextColor(Color.parseColor("#FFCC00"))
        // a single confirmed-bet chip replaces the stacked chips
        val chipView = ImageView(context)
        chipView.setImageResource(R.drawable.pic_bet_player_game)
        chipView.id = nextViewId++
        chipViews.add(chipView)
        // childCount - 1 inserts before the last child, so that child keeps drawing above the
        // chip; -1 on an empty layout appends.
        addView(chipView, childCount - 1)

        // Taking the clone after addView makes the set contain the new chip and keep every other
        // child's constraints.
        val set = ConstraintSet()
        set.clone(this)
        // The chip is bound on all four sides to chipImgLocation and, sized MATCH_CONSTRAINT,
        // fills its box.
        set.connect(
            chipView.id,
            androidx.constraintlayout.widget.ConstraintSet.START,
            chipImgLocation.id,
            androidx.constraintlayout.widget.ConstraintSet.START
        )
        set.connect(
            chipView.id,
            androidx.constraintlayout.widget.ConstraintSet.END,
            chipImgLocation.id,
            androidx.constraintlayout.widget.ConstraintSet.END
        )
        set.connect(
            chipView.id,
            androidx.constraintlayout.widget.ConstraintSet.TOP,
            chipImgLocation.id,
            androidx.constraintlayout.widget.ConstraintSet.TOP
        )
        set.connect(
            chipView.id,
            androidx.constraintlayout.widget.ConstraintSet.BOTTOM,
            chipImgLocation.id,
            androidx.constraintlayout.widget.ConstraintSet.BOTTOM
        )

        set.constrainWidth(chipView.id, androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT)
        set.constrainHeight(chipView.id, androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT)
        set.applyTo(this)

    }

    /**
     * The chips depict betMoney + tmpMoney, while the white label shows only +tmpMoney.
     */
    @SuppressLint("SetTextI18n")
    fun setTmpChipOnTable(betClass: BetClassPaigow) {
        val amountText = findViewById<OutlineTextView>(R.id.AmoutText)
        val chipImgLocation = findViewById<ImageView>(R.id.chipImgLocation)
        val tmpMoney = betClass.tmpMoney
        var remaining = betClass.betMoney + betClass.tmpMoney
        amountText.text = "+" + MoneyFormatter.formatMoney(tmpMoney, true)
        amountText.setTextColor(Color.parseColor("#FFFFFF"))
        // The pile is redrawn in full on each call, with ids starting again at 1.
        clearChips()
        // Ends equal to the number of chips drawn here; each chip's upward offset is taken from
        // it.
        betClass.count = 0

        // split the total into chips, largest denominations first
        for (chipImage in chipImages.chipImages) {
            // Dividing gives the count for this denomination, and the subtraction passes the
            // remainder down. With values 100, 50 and 10, a total of 90 skips 100 and gives one 50
            // and four 10s. Anything under the smallest value is dropped.
            val chips = remaining / chipImage.value
            remaining -= chips * chipImage.value

            if (chips > 0) {
                val chipAmount = chips

                for (i in 0 until chipAmount) {
                    val chipView = ImageView(context)
                    chipView.setImageResource(chipImage.img)
                    // The following y is -10 pixels per chip placed before it, so count 1 sits at
                    // -10 and count 3 at -30.
                    chipView.id = nextViewId++
                    chipView.y = (betClass.count * 10).toFloat() * -1
                    chipViews.add(chipView)
                    betClass.count++
                    addView(chipView, childCount - 1)

                    // A new clone per chip already includes the earlier chips, so applying it
                    // keeps their constraints intact.
                    val set = ConstraintSet()
                    set.clone(this)
                    set.connect(
                        chipView.id,
                        androidx.constraintlayout.widget.ConstraintSet.START,
                        chipImgLocation.id,
                        androidx.constraintlayout.widget.ConstraintSet.START
                    )
                    set.connect(
                        chipView.id,
                        androidx.constraintlayout.widget.ConstraintSet.END,
                        chipImgLocation.id,
                        androidx.constraintlayout.widget.ConstraintSet.END
                    )
                    set.connect(
                        chipView.id,
                        androidx.constraintlayout.widget.ConstraintSet.TOP,
                        chipImgLocation.id,
                        androidx.constraintlayout.widget.ConstraintSet.TOP
                    )
                    set.connect(
                        chipView.id,
                        androidx.constraintlayout.widget.ConstraintSet.BOTTOM,
                        chipImgLocation.id,
                        androidx.constraintlayout.widget.ConstraintSet.BOTTOM
                    )
                    set.constrainWidth(
                        chipView.id,
                        androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
                    )
                    set.constrainHeight(
                        chipView.id,
                        androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
                    )
                    set.applyTo(this)
                }
            }
        }
    }

}
