/*
 * Builds a baccarat chip view by hand and checks how it turns a bet area's amounts into chips and
 * a label. A bet with 100 placed and 186 pending is shown as a stack of chips for their sum with
 * "+186" as the label; a confirmed bet is then shown as a single chip whose label formats the
 * placed amount.
 */
package brinevo.mvvm.game.bet_sedie

import android.widget.ImageButton
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import app.game3.BetClassBaccarat
import com.iambedant.text.OutlineTextView
import com.rd7.xbb_game.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A baccarat bet area's chips: the pending and placed amounts split into chips, largest first. */
@RunWith(RobolectricTestRunner::class)
class ChipViewBaccaratTest {

    @Test
    fun splitsTheAreasTotalIntoChipsLargestFirst() {
        val context = RuntimeEnvironment.getApplication()
        val view = ChipViewBaccarat(context)
        // The image comes first and the text last; the chip lookup below counts on the chips the
        // view adds sitting between these two children.
        view.addView(ImageView(context).apply { id = R.id.chipImgLocation })
        view.addView(OutlineTextView(context).apply { id = R.id.AmoutText })
        val banker = BetClassBaccarat(ImageButton(context), "banker", betMoney = 100, tmpMoney = 186)

        // The sum is 286, split greedily; the label shows only the pending 186 with a plus sign.
        view.setTmpChipOnTable(banker)
        // 286 = 100 + 100 + 50 + 20 + 10 + 5 + 1
        assertEquals(7, banker.count)
        // Indices 1 through childCount - 2 skip the location image and the amount text.
        val chips = (1 until view.childCount - 1).map { shadowOf((view.getChildAt(it) as ImageView).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.pic_chipflat_100, R.drawable.pic_chipflat_100, R.drawable.pic_chipflat_50,
            R.drawable.pic_chipflat_20, R.drawable.pic_chipflat_10, R.drawable.pic_chipflat_5, R.drawable.pic_chipflat_1), chips)
        assertEquals("+186", view.findViewById<OutlineTextView>(R.id.AmoutText).text.toString())

        // a confirmed bet shows one chip for the placed amount: grouped, from a million on in thousands with "K"
        view.setConfirmChipOnTable(banker)
        // One chip between the location image and the text makes three children.
        assertEquals(3, view.childCount)
        assertEquals("100", view.findViewById<OutlineTextView>(R.id.AmoutText).text.toString())
        view.setConfirmChipOnTable(BetClassBaccarat(ImageButton(context), "player", betMoney = 500000))
        assertEquals("500,000", view.findViewById<OutlineTextView>(R.id.AmoutText).text.toString())
        view.setConfirmChipOnTable(BetClassBaccarat(ImageButton(context), "tie", betMoney = 1250000))
        // 1,250,000 is at least a million, so it is shown as 1,250 thousands: "1,250K".
        assertEquals("1,250K", view.findViewById<OutlineTextView>(R.id.AmoutText).text.toString())
    }
}
