/*
 * Drives a withdrawal end to end against WalletFixture's stub server. The bank path opens the
 * withdrawal tab, captures the navigation it asks MainViewModel for, and opens
 * DispensingSendFragment with those arguments. It then checks the balances, types the amount and
 * password, and sees the send refused until bets meet the audit. The crypto path opens the page
 * with no arguments and binds a wallet through the view model. It picks that wallet in the bottom
 * drawer. Both paths end in sendAndConfirm and a lower server balance.
 */
package app.wallet

import android.os.Bundle
import bbin.mobile.touch
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import app.databinding2.DispensingSendBindingBase
import androidx.lifecycle.ViewModelProvider
import app.model.NaviAction
import app.model.NavigationTarget
import app.navigation2.NavigationAction
import bbin.mobile.ui.fragment.withdrawal.DispensingSendFragment
import bbin.mobile.ui.fragment.withdrawal.WithdrawalFragment
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors

/**
 * The bank withdrawal sent from the dispensing page the withdrawal tab opens: balances shown, the amount and
 * password typed, the send button's audit check (refused, then passed), the confirm dialog, the lowered balance.
 */
@RunWith(RobolectricTestRunner::class)
class DispensingSendJobTest {

    private val fixture = WalletFixture()

    @After
    fun stop() {
        // The bank test installs a global RxJava error handler, so it is reset here to keep it
        // from leaking into other tests.
        RxJavaPlugins.reset()
        fixture.stop()
    }

    /**
     * Set by fromWithdrawalTab, or by openPage when a test skips the tab.
     */
    private lateinit var activity: WalletHostActivity

    /** The withdrawal tab's bank way: the arguments it opens the dispensing page with. */
    private fun fromWithdrawalTab(): Bundle? {
        activity = Robolectric.buildActivity(WalletHostActivity::class.java).setup().get()
        // The shared MainViewModel reads the database when it is built, so it is built off the main thread.
        val main = Executors.newSingleThreadExecutor().submit<MainViewModel> {
            ViewModelProvider(activity).get(MainViewModel::class.java)
        }.get()
        var opened: NaviAction? = null
        // Keeps the naviAction of the last NavigateFragment event; other navigation events are
        // ignored.
        main.navigationEvent.observeForever { event ->
            (event.peekContent() as? NavigationAction.NavigateFragment)?.let { opened = it.naviAction }
        }
        val tab = WithdrawalFragment.newInstance(NavigationTarget.Withdrawal)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The tap waits until the tab reports its loading finished.
        fixture.waitFor { tab.viewModel.progressVisible.value?.peekContent() == false }
        touch(tab.binding.btnWithdraw)
        // The !! fails the test with a NullPointerException if the tap navigated nowhere.
        assertEquals(R.id.dispensingSendFragment, opened!!.resId)
        return opened!!.bundle
    }

    private fun openPage(arguments: Bundle?): DispensingSendFragment {
        // The crypto test opens the page directly, so the activity and the shared MainViewModel
        // are made here, again off the main thread.
        if (!this::activity.isInitialized) {
            activity = Robolectric.buildActivity(WalletHostActivity::class.java).setup().get()
            Executors.newSingleThreadExecutor().submit<MainViewModel> { ViewModelProvider(activity).get(MainViewModel::class.java) }.get()
        }
        val page = DispensingSendFragment().apply { this.arguments = arguments }
        // replace swaps out the withdrawal tab when one was added.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        return page
    }

    /** Taps send, confirms the amount in the dialog the passed audit check shows; returns the toast that follows. */
    private fun sendAndConfirm(binding: DispensingSendBindingBase): String {
        touch(binding.btnHot)
        // The dialog only appears once the audit check passes; the first wait is for it.
        fixture.waitFor { ShadowDialog.getLatestDialog() != null }
        touch(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnConfirm))
        // Waits for the success toast rather than any toast, so an earlier refusal toast is not
        // taken for it.
        fixture.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Withdrawal sent") == true }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun bankWithdrawalIsSentOnceTheAuditPasses() {
        // Swallows errors RxJava routes to its global handler, so they cannot crash this test.
        RxJavaPlugins.setErrorHandler { }
        // 1000 credited with 300 of betting needed, a withdrawal password, and one bound bank
        // account.
        fixture.server.credit("alice", "1000", auditNeed = "300")
        fixture.server.setWithdrawalPassword("alice", "1234")
        fixture.server.bindBank("alice", "7", "Example Bank 6222")
        val bundle = fromWithdrawalTab()
        val binding = openPage(bundle).binding
        fixture.waitFor { binding.tvSumBalance.text.isNotEmpty() }
        assertEquals("1,000.00", binding.tvSumBalance.text.toString())
        assertEquals("Example Bank 6222", binding.tvAccount.text.toString())
        binding.etAmount.setText("200")
        binding.etSafePwd.setText("1234")
        fixture.waitFor { binding.tvRemainingMoney.text.isNotEmpty() }
        // 1000 - 200 = 800, shown unformatted as "800.0", unlike the grouped "1,000.00" above.
        assertEquals("800.0", binding.tvRemainingMoney.text.toString())

        touch(binding.btnHot)
        fixture.waitFor { ShadowToast.getTextOfLatestToast() != null }
        // With no bets yet, the audit refuses the send before any dialog is shown.
        assertEquals("Bet amount not reached", ShadowToast.getTextOfLatestToast())

        // A 300 bet meets the 300 need, so the next send passes the check.
        fixture.server.bet("alice", "300")
        assertEquals("Withdrawal sent: 200.00", sendAndConfirm(binding))
        // The server balance drops by the 200 sent, from 1000 to 800.
        assertEquals("800.00", fixture.server.balanceOf("alice"))
        fixture.waitFor { binding.tvSumBalance.text.toString() == "800.00" }
        assertEquals("800.00", binding.tvSumBalance.text.toString())
        assertEquals(View.VISIBLE, binding.btnDeposit.visibility)
    }

    /** The crypto shortcut opens the page with no arguments: the crypto way, the wallet picked in the drawer. */
    @Test
    fun cryptoWithdrawalToTheWalletPickedInTheDrawer() {
        fixture.server.credit("alice", "500")
        fixture.server.setWithdrawalPassword("alice", "1234")
        val page = openPage(null)
        val binding = page.binding
        // the page reads the display again once the wallet is bound
        page.viewModel.bindCryptoWallet("467", "0xaddress2")
        // Waits until the second crypto entry carries the newly bound address.
        fixture.waitFor { page.viewModel.cryptoDisplay.value?.listWithdrawCrypto?.get(1)?.address == "0xaddress2" }
        assertEquals("USDT-TRC20", binding.tvAccount.text.toString())
        // Tapping the account opens the drawer; picking its second option shows ERC20 and closes
        // it.
        touch(binding.tvAccount)
        touch(binding.bottomDrawer.findViewById<RadioGroup>(R.id.categoryGroup).getChildAt(1))
        assertEquals("USDT-ERC20", binding.tvAccount.text.toString())
        assertEquals(View.GONE, binding.bottomDrawer.visibility)
        binding.etAmount.setText("100")
        binding.etSafePwd.setText("1234")
        assertEquals("Withdrawal sent: 100.00", sendAndConfirm(binding))
        // 500 - 100 = 400 on the server.
        assertEquals("400.00", fixture.server.balanceOf("alice"))
    }
}
