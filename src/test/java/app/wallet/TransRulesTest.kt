/*
 * Calls TransViewModel directly to check the messages it sets for bad input: no wallets chosen,
 * the same wallet twice, and amounts that are not whole numbers above zero. Wallets are loaded
 * from WalletFixture's stub once, and then picked by index.
 */
package app.wallet

import android.widget.Button
import bbin.mobile.viewmodel.member.trans.TransViewModel
import com.game6.`in`.r1.R
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The money switch's own refusals (no call goes out). */
@RunWith(RobolectricTestRunner::class)
class TransRulesTest {

    private val fixture = WalletFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun transferNeedsTwoDifferentWalletsAndAWholeAmountAboveZero() {
        val viewModel = fixture.viewModel(TransViewModel::class.java)
        viewModel.message.observeForever { }
        // Before any wallets are loaded or picked, the missing-wallet message is set.
        viewModel.transfer("10")
        assertEquals("Please choose both wallets", viewModel.message.value)

        viewModel.loadWallets()
        fixture.waitFor { viewModel.wallets.value != null }
        val context = RuntimeEnvironment.getApplication()
        // These buttons exist only to carry the source and target ids that transferItems is given.
        val source = Button(context).apply { id = R.id.btnTransSource }
        val target = Button(context).apply { id = R.id.btnTransTarget }
        viewModel.selectTransferItem(viewModel.transferItems(source)[0], 0)
        // Item 0 on both sides gives the same-wallet message.
        viewModel.selectTransferItem(viewModel.transferItems(target)[0], 0)
        viewModel.transfer("10")
        assertEquals("Please choose two different wallets", viewModel.message.value)

        viewModel.selectTransferItem(viewModel.transferItems(target)[1], 1)
        // Zero, negative, fractional, non-numeric and empty amounts each get the same message; the
        // amount is the assertion's message, so a failure names it.
        for (amount in listOf("0", "-5", "1.5", "ten", "")) {
            viewModel.transfer(amount)
            assertEquals(amount, "Please enter a whole amount above 0", viewModel.message.value)
        }
    }
}
