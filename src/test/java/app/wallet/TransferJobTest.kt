/*
 * Runs TransFragment in a host activity against WalletFixture's stub server. Wallets are chosen by
 * opening each button's list and tapping a row, as the user does. The test then sends a transfer,
 * an over-balance transfer that is refused, and a recall. After each step the server's balances
 * are checked, since the recall must return the moved amount to the main wallet.
 */
package app.wallet

import android.view.View
import bbin.mobile.touch
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.NavigationTarget
import bbin.mobile.ui.fragment.member.trans.TransFragment
import com.game6.`in`.r1.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Money switch page: wallets picked from the list rows, a transfer between them, a refusal, and the recall. */
@RunWith(RobolectricTestRunner::class)
class TransferJobTest {

    private val fixture = WalletFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun transferMovesMoneyBetweenWalletsAndRecallBringsItBack() {
        fixture.server.credit("alice", "500")
        val activity = Robolectric.buildActivity(WalletHostActivity::class.java).setup().get()
        val page = TransFragment.newInstance(NavigationTarget.MoneySwitch.route)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        val total = view.findViewById<TextView>(R.id.tvTransTotal)
        // The total shows the 500 credit once the wallets have loaded.
        fixture.waitFor { total.text.toString() == "500.00" }

        val list = view.findViewById<RecyclerView>(R.id.rvTransWallets)
        /** Opens [button]'s wallet list and taps row [position], as the user does. */
        fun pick(button: Int, position: Int) {
            touch(view.findViewById<Button>(button))
            // The touch waits until the row is shown, so it lands on a laid-out view.
            fixture.waitFor { list.findViewHolderForAdapterPosition(position)?.itemView?.isShown == true }
            touch(list.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        pick(R.id.btnTransSource, 0)
        pick(R.id.btnTransTarget, 2)
        assertEquals("Main wallet", view.findViewById<Button>(R.id.btnTransSource).text.toString())
        assertEquals("Live Casino", view.findViewById<Button>(R.id.btnTransTarget).text.toString())
        // Picking a row hides the list again.
        assertEquals(View.GONE, list.visibility)

        val amount = view.findViewById<EditText>(R.id.etTransAmount)
        amount.setText("200")
        touch(view.findViewById<Button>(R.id.btnTransSubmit))
        fixture.waitFor { ShadowToast.getTextOfLatestToast() == "Transfer done" }
        assertEquals("300.00", fixture.server.balanceOf("alice"))
        // The 200 moved from the main wallet (500 to 300) is now in the target wallet on the
        // server.
        assertEquals("200.00", fixture.server.balanceOf("alice", "3"))

        // 301 is above the 300 left in the main wallet.
        amount.setText("301")
        touch(view.findViewById<Button>(R.id.btnTransSubmit))
        // Waits for any toast other than the earlier success.
        fixture.waitFor { ShadowToast.getTextOfLatestToast() != "Transfer done" }
        assertEquals("The amount is above the balance of the source wallet", ShadowToast.getTextOfLatestToast())
        // The refused transfer leaves the main wallet at 300.
        assertEquals("300.00", fixture.server.balanceOf("alice"))

        touch(view.findViewById<Button>(R.id.btnTransRecycle))
        fixture.waitFor { ShadowToast.getTextOfLatestToast().startsWith("Recalled") }
        assertEquals("Recalled from: Live Casino", ShadowToast.getTextOfLatestToast())
        // The recall brings the 200 back: 300 + 200 = 500.
        assertEquals("500.00", fixture.server.balanceOf("alice"))
    }
}
