package app.wallet

import bbin.mobile.viewmodel.activity.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The right drawer's data: MainViewModel's balance refresh stores the wallets and shows them with the total. */
@RunWith(RobolectricTestRunner::class)
class BalanceDrawerTest {

    private val fixture = WalletFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun refreshShowsEachWalletAndTheTotal() {
        fixture.server.credit("alice", "120.5")
        // Built off the main thread, as its constructor reads the database.
        val main = java.util.concurrent.Executors.newSingleThreadExecutor().submit<MainViewModel> {
            fixture.viewModel(MainViewModel::class.java)
        }.get()
        main.balanceList.observeForever { }
        main.totalBalanceUpdate.observeForever { }
        main.refreshBalance()
        fixture.waitFor { main.balanceList.value != null }

        val (wallets, transferWallet) = main.balanceList.value!!
        assertEquals(listOf("0", "1", "3", "5", "12", "66"), wallets.map { it.gameKind })
        assertEquals("120.50", wallets.first().balance)
        assertEquals(false, transferWallet.enable)
        assertEquals(120.5, main.gameBalance.value!!.peekContent(), 0.0)
        assertEquals(120.5, main.totalBalanceUpdate.value!!.peekContent(), 0.0)

        // the next refresh replaces the stored wallets rather than adding rows
        fixture.server.credit("alice", "10")
        main.refreshBalance()
        fixture.waitFor { main.balanceList.value!!.first.first().balance == "130.50" }
        assertEquals(listOf("0" to "130.50", "1" to "0.00", "3" to "0.00", "5" to "0.00", "12" to "0.00", "66" to "0.00"),
            main.balanceList.value!!.first.map { it.gameKind to it.balance })
    }
}
