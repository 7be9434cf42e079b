package app.deposit

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.wallet.WalletFixture
import bbin.mobile.frame
import bbin.mobile.touch
import bbin.mobile.ui.fragment.deposit.PayCheckFragment
import bbin.mobile.viewmodel.deposit.PayCheckViewModel
import com.game6.`in`.r1.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.tenant.TenantApiServer

/**
 * The pay-check page's view model against the tenant stand-in: a member without a bank account of their own is
 * asked to bind one; with one, the company accounts to pay into are listed with their banks. From the launcher (the
 * Deposit tab's pay-check button), each account's row shows its bank and payee, and each value's label.
 */
@RunWith(RobolectricTestRunner::class)
class PayCheckTest {

    private val fixture = WalletFixture("carol")

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun companyAccountsAreListedOnceTheMemberHasABank() {
        val viewModel = fixture.viewModel(PayCheckViewModel::class.java)
        listOf(viewModel.payCompanyAccountList, viewModel.bankList, viewModel.needBindBank).forEach { it.observeForever { } }

        viewModel.loadPayCompanyAccountList()
        fixture.waitFor { viewModel.needBindBank.value != null }
        assertEquals(true, viewModel.needBindBank.value!!.data)
        assertEquals(null, viewModel.payCompanyAccountList.value)

        fixture.server.bindBank("carol", "3", "Carol's bank 6210")
        viewModel.loadPayCompanyAccountList()
        viewModel.loadBankList()
        fixture.waitFor { viewModel.payCompanyAccountList.value != null && viewModel.bankList.value != null }
        assertEquals(listOf("Example Co. Ltd 6222 0000 1111"), viewModel.payCompanyAccountList.value!!.map { it.Payee })
        assertEquals(listOf("7"), viewModel.bankList.value!!.map { it.strId })
    }

    @Test
    fun thePayCheckPageFromTheDepositTabShowsEachAccountsBankAndPayee() {
        fixture.server.bindBank("carol", "3", "Carol's bank 6210")
        fixture.server.companyAccounts += TenantApiServer.CompanyAccount(2, 8, "Harbour Bank", "Harbour Trading 6228 1234", "Your account", "pay:harbour")
        val activity = fixture.launch()
        touch(fixture.openDepositMethod(activity, "PayCheck").findViewById<View>(R.id.btnGo2PayCheck))
        fun list() = (fixture.screen(activity) as? PayCheckFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        fixture.waitFor { list()?.childCount == 2 }
        frame(list()) // a frame on: the rows' bindings run
        assertEquals(listOf("Example Bank", "Example Co. Ltd 6222 0000 1111", "Harbour Bank", "Harbour Trading 6228 1234"),
            list()!!.children.flatMap { row -> listOf(R.id.tvBankName, R.id.tvPayee).map { row.findViewById<TextView>(it).text.toString() } }.toList())
        // each shown value under its label: the payee, and Harbour's QR code and message
        assertEquals(listOf("Payee", "Payee", "QR code", "Message"), list()!!.children.flatMap { row ->
            listOf(R.id.tvPayeeTitle, R.id.tvQRCode, R.id.tvPayMessageTitle).map { row.findViewById<TextView>(it) }.filter { it.isShown }.map { it.text.toString() } }.toList())
    }
}
