package app.deposit

import app.wallet.WalletFixture
import bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel
import bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel.PayFastValidationError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The extremely-fast deposit through its page's view model against the tenant stand-in: the form's banks, ways and
 * limits, the first missing or unchecked field, a deposit the stand-in keeps, and the refusal of an amount above
 * the limit.
 */
@RunWith(RobolectricTestRunner::class)
class PayExtremelyFastTest {

    private val fixture = WalletFixture("dave")

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun aFilledFormIsSentAndAnAmountAboveTheLimitRefused() {
        val viewModel = fixture.viewModel(PayExtremelyFastViewModel::class.java)
        listOf(viewModel.payFastResult, viewModel.payFastState, viewModel.errorMessage).forEach { it.observeForever { } }

        viewModel.fetchPayFastDeposit()
        fixture.waitFor { viewModel.payFastResult.value != null }
        val form = viewModel.payFastResult.value!!
        assertEquals(listOf("Fast Bank"), form.bank_list.map { it.name })
        assertEquals(100.0 to "20000", form.deposit_min to form.deposit_max)

        viewModel.bankId = form.bank_list.single().id
        viewModel.money = "500"
        assertEquals(mapOf(PayFastValidationError.USERNAME.name to false), viewModel.getMissingPasses())
        viewModel.username = "Dave Payer"
        viewModel.way = "1"
        assertEquals(mapOf(PayFastValidationError.MONEYPASS.name to false), viewModel.getMissingPasses())
        viewModel.moneyPassed = true
        viewModel.usernamePassed = true
        assertEquals(mapOf("" to true), viewModel.getMissingPasses())

        viewModel.payAccount = "N"
        viewModel.submitPayFast()
        fixture.waitFor { viewModel.payFastState.value != null }
        assertEquals(listOf("PayFast 31 1 500.00"), fixture.server.depositsOf("dave"))

        viewModel.money = "30000"
        viewModel.submitPayFast()
        fixture.waitFor { viewModel.errorMessage.value != null }
        assertEquals("amountErr" to "The amount must be from 100.00 to 20000.00(150300078)", viewModel.errorMessage.value!!.data)
        assertEquals(1, fixture.server.depositsOf("dave").size)
    }
}
