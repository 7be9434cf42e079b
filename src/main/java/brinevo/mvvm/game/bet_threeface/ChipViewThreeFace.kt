/*
 * Renders the chips of a single bet as overlapping ImageViews on top of the chipImgLocation child,
 * and shows the amount in the AmoutText child; both must exist in this layout. setTmpChipOnTable
 * sets the pending label, clears old chips, then stacks chips whose values sum to betMoney plus
 * tmpMoney. setConfirmChipOnTable swaps the stack for one confirmed chip and the gold betMoney
 * label. Every added view is recorded in chipViews and given an id from nextViewId, so clearChips
 * can undo each draw.
 */
package brinevo.mvvm.game.bet_threeface

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.game3.BetClassThreeFace
import app.game3.ChipTable
import com.iambedant.text.OutlineTextView
import com.rd7.xbb_game.R
import util.MoneyFormatter

class ChipViewThreeFace @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Provides chipImages, iterated in its own order with each entry's value and image.
     */
    private val chipDenominations = ChipTable(resources)
    /**
     * Ids counting from 1 for ConstraintSet lookups; reset by clearChips.
     */
    private var nextViewId = 1
    /**
     * Tracks added chips so clearing leaves AmoutText, chipImgLocation and other layout children
     * in place.
     */
    private val chipViews = mutableListOf<ImageView>()

    fun clearChips() {
        chipViews.forEach { removeView(it) }
        chipViews.clear()
        nextViewId = 1 // รีเซ็ต id ใหม่สำหรับ chipViews
    }

    /**
     * Replaces every chip with a single confirmed chip and shows the confirmed total betMoney in
     * gold.
     */
    fun setConfirmChipOnTable(betClass: BetClassThreeFace) {
        clearChips() // ลบชิพเก่าทั้งหมดก่อนใส่ชิพ confirmed ใหม่

        val chipBet = betClass.betMoney
        findViewById<OutlineTextView>(R.id.AmoutText).text = MoneyFormatter.format(chipBet, true)
        findViewById<OutlineTextView>(R.id.AmoutText).setTextColor(Color.parseColor("#FFCC00"))

        // สร้าง ImageView สำหรับ confirmed chip
        val chipView = ImageView(context).apply {
            setImageResource(R.drawable.pic_bet_player_game)
            id = nextViewId++
        }
        chipViews.add(chipView)
        // Insertion at childCount - 1 leaves the last existing child drawn over the chip.
        addView(chipView, childCount - 1)

        // Tying all four edges to chipImgLocation with MATCH_CONSTRAINT sizes makes the chip fill
        // that view's bounds.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.connect(chipView.id, ConstraintSet.START, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.START)
        constraintSet.connect(chipView.id, ConstraintSet.END, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.END)
        constraintSet.connect(chipView.id, ConstraintSet.TOP, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.TOP)
        constraintSet.connect(chipView.id, ConstraintSet.BOTTOM, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.BOTTOM)
        constraintSet.constrainWidth(chipView.id, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainHeight(chipView.id, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.applyTo(this)
    }

    @SuppressLint("SetTextI18n")
    fun setTmpChipOnTable(betClass: BetClassThreeFace) {
        // Stack value covers both confirmed and pending money; only the pending part is written to
        // the label.
        var remaining = betClass.betMoney + betClass.tmpMoney

        // กำหนดค่า AmoutText และ count
        findViewById<OutlineTextView>(R.id.AmoutText).text = "+" + MoneyFormatter.format(betClass.tmpMoney, true)
        findViewById<OutlineTextView>(R.id.AmoutText).setTextColor(Color.parseColor("#FFFFFF"))
        clearChips()
        // count ends as the number of chips in the stack; the confirm path never resets it.
        betClass.count = 0

        // สร้างชิพและจัดเรียงให้ทับซ้อนกันไป
        for (chip in chipDenominations.chipImages) {
            // Greedy split: each entry in turn takes as many chips as fit. Entries 100, 50, 10
            // with a total of 260 give 2, 1 and 1 chips; any leftover below the last value gets no
            // chip.
            val numChips = remaining / chip.value
            remaining -= chip.value * numChips

            // สร้างชิพและจัดเรียงให้ทับซ้อนกันไป
            for (chipIndex in 0L until numChips) {
                val chipView = ImageView(context).apply {
                    setImageResource(chip.img)
                    // y is set from count before it is raised, giving 0, -10, -20 px for the first
                    // three chips.
                    id = nextViewId++
                    y = -(betClass.count * 10).toFloat() // ทับซ้อนกันไป
                }
                chipViews.add(chipView)
                betClass.count += 1 // นับจำนวนชิพ

                addView(chipView, childCount - 1)
                // A new ConstraintSet per chip, cloned from the current layout, keeps earlier
                // chips' constraints when applied.
                val constraintSet = ConstraintSet()
                constraintSet.clone(this)
                constraintSet.connect(chipView.id, ConstraintSet.START, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.START)
                constraintSet.connect(chipView.id, ConstraintSet.END, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.END)
                constraintSet.connect(chipView.id, ConstraintSet.TOP, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.TOP)
                constraintSet.connect(chipView.id, ConstraintSet.BOTTOM, findViewById<ImageView>(R.id.chipImgLocation).id, ConstraintSet.BOTTOM)
                constraintSet.constrainWidth(chipView.id, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(chipView.id, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.applyTo(this)
            }
        }
    }
}
