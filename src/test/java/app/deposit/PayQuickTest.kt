package app.deposit

import android.view.View
import bbin.mobile.touch
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.wallet.WalletFixture
import bbin.mobile.ui.fragment.deposit.quick.PayQuickMainFragment
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.deposit.PayQuickViewModel
import com.game6.`in`.r1.R
import core.app.ui.fragment.deposit.quick.DepositFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * Quick pay against the tenant stand-in, from the launcher (the Deposit tab's quick-pay button): on its deposit tab
 * the member's name and password bring the channels and an amount is sent through one (kept by the stand-in; another
 * member's name refused); the history lists the banks per pay method (with the "all" entry) and shows the deposit.
 */
@RunWith(RobolectricTestRunner::class)
class PayQuickTest {

    private val fixture = WalletFixture("erin")

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun aQuickDepositIsSentFromItsTabAndShownInTheHistory() {
        // from the launcher: the Deposit tab's quick-pay method and its button
        val activity = fixture.launch()
        val main = ViewModelProvider(activity).get(MainViewModel::class.java)
        val view = depositTab(activity)

        val channels = view.findViewById<Spinner>(R.id.spPayQuickChannel)
        fun deposit(name: String) {
            view.findViewById<EditText>(R.id.etPayQuickUserName).setText(name)
            view.findViewById<EditText>(R.id.etPayQuickPassword).setText("secret1")
            touch(view.findViewById<TextView>(R.id.btnPayQuickChannels))
            fixture.waitFor { channels.adapter != null }
            assertEquals(listOf("Online banking", "Scan"), (0 until channels.adapter.count).map { channels.adapter.getItem(it) })
            view.findViewById<EditText>(R.id.etPayQuickAmount).setText("700")
            touch(view.findViewById<TextView>(R.id.btnPayQuickSubmit))
        }
        // another member's name is refused
        deposit("mallory")
        fixture.waitFor { main.errorInfo.value != null }
        assertEquals("The member name is not this account's", main.errorInfo.value!!.message)
        assertEquals(emptyList<String>(), fixture.server.depositsOf("erin"))
        deposit("erin")
        fixture.waitFor { fixture.server.depositsOf("erin").isNotEmpty() }
        assertEquals(listOf("PayBank 1 11 700.00"), fixture.server.depositsOf("erin"))

        val history = fixture.viewModel(PayQuickViewModel::class.java)
        listOf(history.payStatus, history.entriesLiveData, history.loginStatus).forEach { it.observeForever { } }
        history.mode = PayQuickViewModel.PayQuickMode.HISTORY
        history.loadDefaultData()
        fixture.waitFor { history.payStatus.value != null }
        assertEquals(listOf("all", "PayBank", "2"), history.displayBanks.map { if (it.id == "-1") it.paymentMethodId else it.id })
        history.startTime = Calendar.getInstance()
        history.endTime = Calendar.getInstance()
        history.loadEntries()
        fixture.waitFor { history.entriesLiveData.value != null }
        assertEquals(listOf("700.00"), history.entriesLiveData.value!!.list.map { it.amount })
    }

    @Test
    fun anAmountTooLargeToHoldIsNotSentAndThePageStays() {
        val activity = fixture.launch()
        val view = depositTab(activity)
        view.findViewById<EditText>(R.id.etPayQuickUserName).setText("erin")
        view.findViewById<EditText>(R.id.etPayQuickPassword).setText("secret1")
        touch(view.findViewById<TextView>(R.id.btnPayQuickChannels))
        fixture.waitFor { view.findViewById<Spinner>(R.id.spPayQuickChannel).adapter != null }
        // the amount field takes digits only ("700.50" typed reads 70050); twenty of them are more than an amount holds
        view.findViewById<EditText>(R.id.etPayQuickAmount).setText("70000000000000000000")
        touch(view.findViewById<TextView>(R.id.btnPayQuickSubmit))
        assertEquals(emptyList<String>(), fixture.server.depositsOf("erin"))
        assertEquals("", view.findViewById<TextView>(R.id.tvPayQuickResult).text.toString())
        assertEquals(true, fixture.screen(activity) is PayQuickMainFragment && view.isShown)
    }

    /** From the launcher: the Deposit tab's quick-pay method and its button; the quick-pay page's deposit tab, once shown. */
    private fun depositTab(activity: FragmentActivity): View {
        touch(fixture.openDepositMethod(activity, "PayFast").findViewById<View>(R.id.btnPayQuick))
        fun page() = fixture.screen(activity) as? PayQuickMainFragment
        fixture.waitFor { page()?.childFragmentManager?.fragments?.any { it is DepositFragment && it.view != null } == true }
        return page()!!.childFragmentManager.fragments.first { it is DepositFragment }.requireView()
    }
}
