/*
 * Exercises the withdrawal tab in two settings. In the first, WithdrawalFragment is placed alone
 * in WalletHostActivity and its navigation is read from MainViewModel's events. In the second, the
 * app is launched from its launcher through WalletFixture, and a member walks from the member
 * centre to the withdrawal page. Server state changes made on TenantApiServer mid-test, such as
 * binding a bank, CGPay or a wallet, decide which page a touch leads to. Most steps poll with
 * fixture.waitFor, which stops silently on timeout, so the assertions that follow are what fail.
 */
package app.wallet

import android.view.View
import bbin.mobile.touch
import androidx.lifecycle.ViewModelProvider
import app.model.NavigationTarget
import app.navigation2.NavigationAction
import android.widget.Button
import android.widget.EditText
import bbin.mobile.ui.fragment.deposit.CGPayLoginFragment
import bbin.mobile.ui.fragment.withdrawal.DispensingSendFragment
import bbin.mobile.ui.fragment.withdrawal.WithdrawalFragment
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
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
 * The withdrawal tab against the stand-in: the ways shown, the bank way's account check, CGPay's binding check; from
 * the member centre, an unbound member binds CGPay on the page the CGPay way opens, then goes on to withdraw by it;
 * a crypto withdrawal is refused until the member binds a wallet with the crypto page's add-wallet button.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawalPageTest {

    /**
     * A new fixture per test instance, so each test starts with a freshly signed-in alice and no
     * bindings.
     */
    private val fixture = WalletFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun bankWayNeedsAnAccountAndCGPayABinding() {
        // The host supplies the app's activity component, so the page and its view models can be
        // injected without the full launcher path.
        val activity = Robolectric.buildActivity(WalletHostActivity::class.java).setup().get()
        // The shared MainViewModel reads the database when it is built, so it is built off the main thread.
        val main = Executors.newSingleThreadExecutor().submit<MainViewModel> {
            ViewModelProvider(activity).get(MainViewModel::class.java)
        }.get()
        // Collects the destination of each NavigateFragment event; an empty list means the page
        // asked for no navigation.
        val targets = mutableListOf<Int>()
        main.navigationEvent.observeForever { event ->
            (event.peekContent() as? NavigationAction.NavigateFragment)?.let { targets += it.naviAction.resId }
        }
        // Added straight to the content view, outside any nav graph, so navigation shows only as
        // events in targets and never as a new screen.
        val page = WithdrawalFragment.newInstance(NavigationTarget.Withdrawal)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val view = page.requireView()
        fixture.waitFor { view.findViewById<View>(R.id.btnWithdraw).visibility == View.VISIBLE }
        // Each way is answered by its own request: wait for all of them.
        for (id in listOf(R.id.btnGouBauPay, R.id.btnCrypto, R.id.btnCGPay)) {
            fixture.waitFor { view.findViewById<View>(id).visibility == View.VISIBLE }
            // waitFor does not fail on timeout, so this assertion is what catches a way that is
            // never shown.
            assertEquals(View.VISIBLE, view.findViewById<View>(id).visibility)
        }

        // No bank account yet: the hint dialog instead of the dispensing page.
        touch(view.findViewById<View>(R.id.btnWithdraw))
        fixture.waitFor { ShadowDialog.getLatestDialog() != null }
        // The hint dialog appeared and no navigation event was sent.
        assertEquals(emptyList<Int>(), targets)

        fixture.server.bindBank("alice", "7", "Example Bank 6222")
        // Coming back to the tab reloads it (onResume).
        page.viewModel.refreshWithdrawal()
        // The reload is finished once the progress event says false; only then does the button act
        // on the bound bank.
        fixture.waitFor { page.viewModel.progressVisible.value?.peekContent() == false }
        touch(view.findViewById<View>(R.id.btnWithdraw))
        // Asserted right after the touch, with no wait in between.
        assertEquals(listOf(R.id.dispensingSendFragment), targets)

        touch(view.findViewById<View>(R.id.btnCGPay))
        fixture.waitFor { targets.size == 2 }
        // Unbound CGPay leads to the CGPay login page, which is the second target.
        assertEquals(R.id.cgpayLoginFragment, targets.last())
        fixture.server.bindCGPay("alice", "cg-7")
        touch(view.findViewById<View>(R.id.btnCGPay))
        fixture.waitFor { targets.size == 3 }
        // After binding, the same button leads to the dispensing page instead.
        assertEquals(R.id.dispensingSendFragment, targets.last())
    }

    @Test
    fun anUnboundMemberBindsCGPayFromTheWithdrawalPage() {
        // Launches from the launcher with this server as the only domain seed and returns once the
        // main tabs show.
        val activity = fixture.launch()
        val tab = fixture.screen(activity) as MainTabFragment
        // Tab views are looked up by the NavigationTarget ordinal as their id, so this waits until
        // the tab bar is built.
        fixture.waitFor { tab.binding.navView.findViewById<View>(NavigationTarget.Mcenter.ordinal) != null }
        touch(tab.binding.navView.findViewById<View>(NavigationTarget.Mcenter.ordinal))
        fixture.waitFor { tab.getTabFragments()[NavigationTarget.Mcenter.ordinal]?.view?.findViewById<View>(R.id.btnWithdrawal)?.isShown == true }
        touch(tab.getTabFragments()[NavigationTarget.Mcenter.ordinal]!!.requireView().findViewById<View>(R.id.btnWithdrawal))
        // Null until the withdrawal page is the current screen with its CGPay button shown; the
        // same check later detects the return to that page.
        fun cgPay() = (fixture.screen(activity) as? WithdrawalFragment)?.view?.findViewById<View>(R.id.btnCGPay)?.takeIf { it.isShown }
        fixture.waitFor { cgPay() != null }
        touch(cgPay()!!)
        fixture.waitFor { fixture.screen(activity) is CGPayLoginFragment }
        val bind = fixture.screen(activity)!!.requireView().findViewById<Button>(R.id.btnCGPayBind)
        assertEquals(View.VISIBLE, bind.visibility)
        touch(bind)
        // the bind dialog itself (the push prompt shares its tag)
        fun bindDialog() = (activity.fragmentManager.findFragmentByTag("dialogTag") as? android.app.DialogFragment)?.view
            ?.takeIf { it.findViewById<View>(R.id.btnDownload) != null }
        fixture.waitFor { bindDialog() != null }
        // the member scans the binding code with the CGPay app: the page sees the account bound and goes back
        fixture.server.bindCGPay("alice", "cg-7")
        // the bind dialog closes as the binding is seen
        fixture.waitFor { cgPay() != null }
        // No dialog under that tag still has the download button, so the bind dialog is gone.
        assertEquals(null, bindDialog())
        touch(cgPay()!!)
        fixture.waitFor { fixture.screen(activity) is DispensingSendFragment }
        assertEquals(DispensingSendFragment::class.java, fixture.screen(activity)!!.javaClass)
    }

    @Test
    fun aCryptoWithdrawalGoesThroughOnceTheMemberBindsAWalletOnItsPage() {
        // No audit need is given here, so the only thing holding the withdrawal back is the
        // missing wallet.
        fixture.server.credit("alice", "500")
        fixture.server.setWithdrawalPassword("alice", "1234")
        val activity = fixture.launch()
        val tab = fixture.screen(activity) as MainTabFragment
        fixture.waitFor { tab.binding.navView.findViewById<View>(NavigationTarget.Mcenter.ordinal) != null }
        touch(tab.binding.navView.findViewById<View>(NavigationTarget.Mcenter.ordinal))
        fixture.waitFor { tab.getTabFragments()[NavigationTarget.Mcenter.ordinal]?.view?.findViewById<View>(R.id.btnWithdrawal)?.isShown == true }
        touch(tab.getTabFragments()[NavigationTarget.Mcenter.ordinal]!!.requireView().findViewById<View>(R.id.btnWithdrawal))
        fun crypto() = (fixture.screen(activity) as? WithdrawalFragment)?.view?.findViewById<View>(R.id.btnCrypto)?.takeIf { it.isShown }
        fixture.waitFor { crypto() != null }
        touch(crypto()!!)
        // An account text on the page means its data has loaded.
        fixture.waitFor { (fixture.screen(activity) as? DispensingSendFragment)?.binding?.tvAccount?.text?.isNotEmpty() == true }
        val page = (fixture.screen(activity) as DispensingSendFragment).binding
        page.etAmount.setText("100")
        page.etSafePwd.setText("1234")
        // Sends with the amount and password already entered: touches the send button, waits for
        // the confirm dialog, then confirms.
        fun send() {
            touch(page.btnHot)
            fixture.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnConfirm)?.isShown == true }
            touch(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnConfirm))
        }
        send()
        val main = (activity as com.obverio.aio6.v6.ui.activity.MainActivity).mainViewModel
        // With no wallet bound, the refusal reaches MainActivity's view model as errorInfo rather
        // than as a toast.
        fixture.waitFor { main.errorInfo.value != null }
        assertEquals("account is required", main.errorInfo.value!!.message)

        touch(page.btnAddWallet)
        fixture.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnBindCryptoConfirm) != null }
        assertEquals("Wallet address", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etCryptoWalletAddress).hint.toString())
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etCryptoWalletAddress).setText("TWallet1")
        touch(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnBindCryptoConfirm))
        fixture.waitFor { ShadowToast.getTextOfLatestToast() == "Wallet address bound" }
        // The server now holds the address that was typed into the dialog.
        assertEquals(mapOf("525" to "TWallet1"), fixture.server.cryptoWalletsOf("alice"))
        // The amount and password fields are still filled, so the same request is repeated.
        send()
        fixture.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Withdrawal sent") == true }
        assertEquals("Withdrawal sent: 100.00", ShadowToast.getTextOfLatestToast())
        // 500 credited less the 100 withdrawn.
        assertEquals("400.00", fixture.server.balanceOf("alice"))
    }
}
