package app.deposit

import app.model.ChannelState
import app.wallet.WalletFixture
import bbin.mobile.viewmodel.deposit.PayBankViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.tenant.TenantApiServer

/**
 * The bank deposit through the deposit page's view model against the tenant stand-in: the method's banks and
 * first-pay offer, the chosen bank's channels, a deposit inside the channel's limits (kept by the stand-in), and
 * the refusals of an amount outside them (by the page, and by the server when its limits changed meanwhile).
 */
@RunWith(RobolectricTestRunner::class)
class PayBankDepositTest {

    private val fixture = WalletFixture("bob")
    private lateinit var viewModel: PayBankViewModel

    @Before
    fun setUp() {
        viewModel = fixture.viewModel(PayBankViewModel::class.java)
        viewModel.setupDepositMethod(ChannelState.PayBank)
        listOf(viewModel.payBanks, viewModel.abandon, viewModel.paymentChannels, viewModel.depositResult, viewModel.errorMessage)
            .forEach { it.observeForever { } }
    }

    @After
    fun tearDown() = fixture.stop()

    /** Sends [amount] and returns the error shown, or null when the deposit went through. */
    private fun deposit(amount: String): String? {
        val result = viewModel.depositResult.value
        val error = viewModel.errorMessage.value
        viewModel.inputAmount.value = amount
        viewModel.submitDeposit(null)
        fixture.waitFor { viewModel.depositResult.value !== result || viewModel.errorMessage.value !== error }
        return viewModel.errorMessage.value.takeIf { it !== error }?.data
    }

    @Test
    fun depositInsideTheChannelLimitsIsSentAndRefusedOutsideThem() {
        viewModel.loadBankList()
        fixture.waitFor { viewModel.payBanks.value != null }
        assertEquals(listOf("Example Bank"), viewModel.payBanks.value!!.map { it.name })
        assertEquals("10%", viewModel.abandon.value!!.percent)

        viewModel.selectBankId.value = "1"
        viewModel.loadPaymentChannels("1")
        fixture.waitFor { viewModel.paymentChannels.value != null }
        val channel = viewModel.paymentChannels.value!!.data!!.single()
        assertEquals("100" to "5000", channel.depositMin to channel.depositMax)
        viewModel.selectChannel.value = channel

        assertEquals("The minimum amount is 100", deposit("50"))
        assertEquals("The maximum amount is 5,000", deposit("6000"))
        assertEquals(null, deposit("600"))
        assertEquals("600.00", viewModel.depositResult.value!!.data.orderAmount)
        assertEquals(listOf("PayBank 1 11 600.00"), fixture.server.depositsOf("bob"))

        // The tenant lowers the channel's limit after the page loaded it: the server refuses.
        fixture.server.depositBanks[0] = TenantApiServer.DepositBank("PayBank", "1", "Example Bank", "3",
            listOf(TenantApiServer.DepositChannel("11", "Online banking", "100", "300")))
        assertEquals("The amount must be from 100.00 to 300.00", deposit("600"))
        assertEquals(1, fixture.server.depositsOf("bob").size)
    }

    @Test
    fun aChannelWithoutUpperLimitTakesAnyAmountFromItsMinimum() {
        viewModel.setupDepositMethod(ChannelState.PayQRCode)
        viewModel.payQRCodes.observeForever { }
        viewModel.loadBankList()
        fixture.waitFor { viewModel.payQRCodes.value != null }
        viewModel.selectBankId.value = viewModel.payQRCodes.value!!.single().id
        viewModel.loadPaymentChannels(viewModel.selectBankId.value!!)
        fixture.waitFor { viewModel.paymentChannels.value != null }
        viewModel.selectChannel.value = viewModel.paymentChannels.value!!.data!!.single()

        assertEquals("The minimum amount is 10", deposit("5"))
        assertEquals(null, deposit("100000"))
        assertEquals(listOf("PayQRCode 2 21 100000.00"), fixture.server.depositsOf("bob"))
    }
}
