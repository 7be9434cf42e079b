package app.wallet

import android.view.View
import bbin.mobile.frame
import bbin.mobile.touch
import bbin.mobile.touchOnceShown
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bbin.mobile.ui.fragment.main.drawer.BalanceListOnDrawerAdapter
import com.game6.`in`.r1.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The right drawer from the launcher: after a credit, the toolbar's balance opens it on each wallet and the totals;
 * with an interest wallet, the total is apart from the games' balance.
 */
@RunWith(RobolectricTestRunner::class)
class BalanceDrawerTest {

    private val fixture = WalletFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun theToolbarBalanceOpensTheDrawerOnEachWalletAndTheTotal() {
        fixture.server.credit("alice", "120.5")
        val activity = fixture.launch()
        val balance = activity.findViewById<TextView>(R.id.tvBalance)
        fixture.waitFor { balance.text.isNotEmpty() }
        touchOnceShown { balance }
        // each wait a frame, which slides the drawer open
        val drawer = activity.findViewById<View>(R.id.drawerRight)
        fixture.waitFor { frame(drawer); drawer.right == (drawer.parent as View).width }
        val list = activity.findViewById<RecyclerView>(R.id.rvBalance)
        fixture.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as BalanceListOnDrawerAdapter
        fun rows() = (0 until adapter.itemCount).map { adapter.createViewHolder(list, 0).also { h -> adapter.bindViewHolder(h, it) } }
            .map { it.tvName.text.toString() to it.tvAmount.text.toString() }
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString().trim()
        assertEquals(listOf("Main wallet" to "120.50", "Sports" to "0.00", "Live Casino" to "0.00", "Casino" to "0.00",
            "Lottery" to "0.00", "Chess" to "0.00"), rows())
        // the member has no interest wallet: the total is the games' balance
        assertEquals(listOf("120.50", "--", "120.50", "120.50"),
            listOf(R.id.tvTotalBalanceContent, R.id.tvInterestWalletContent, R.id.tvTotalGameBalanceContent, R.id.tvBalance).map(::text))

        // the drawer's refresh replaces the wallets rather than adding rows
        fixture.server.credit("alice", "10")
        touch(activity.findViewById<View>(R.id.btnRefresh))
        fixture.waitFor { rows().first().second == "130.50" }
        assertEquals(listOf("130.50", "0.00", "0.00", "0.00", "0.00", "0.00"), rows().map { it.second })
        assertEquals("130.50", text(R.id.tvBalance))

        // with an interest wallet the total is it and the games' balance, each shown under its own name
        fixture.server.interestWallets["alice"] = "5"
        touch(activity.findViewById<View>(R.id.btnRefresh))
        fixture.waitFor { text(R.id.tvInterestWalletContent) == "5.00" }
        assertEquals(listOf("135.50", "5.00", "130.50", "135.50"),
            listOf(R.id.tvTotalBalanceContent, R.id.tvInterestWalletContent, R.id.tvTotalGameBalanceContent, R.id.tvBalance).map(::text))
    }
}
