package app.deposit

import app.wallet.WalletFixture
import bbin.mobile.viewmodel.deposit.PayCheckViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The pay-check page's view model against the tenant stand-in: a member without a bank account of their own is
 * asked to bind one; with one, the company accounts to pay into are listed with their banks.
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
}
