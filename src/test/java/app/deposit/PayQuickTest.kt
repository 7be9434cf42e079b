package app.deposit

import app.wallet.WalletFixture
import bbin.mobile.viewmodel.deposit.PayQuickViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * Quick pay through its view model against the tenant stand-in: the banks it lists per pay method (with the "all"
 * entry in the history), its channels, and a deposit kept by the stand-in and shown in the history.
 */
@RunWith(RobolectricTestRunner::class)
class PayQuickTest {

    private val fixture = WalletFixture("erin")

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun aQuickDepositIsSentAndShownInTheHistory() {
        val viewModel = fixture.viewModel(PayQuickViewModel::class.java)
        listOf(viewModel.payStatus, viewModel.channelList, viewModel.depositResponse, viewModel.entriesLiveData, viewModel.loginStatus)
            .forEach { it.observeForever { } }

        viewModel.mode = PayQuickViewModel.PayQuickMode.HISTORY
        viewModel.loadDefaultData()
        fixture.waitFor { viewModel.payStatus.value != null }
        assertEquals(listOf("all", "PayBank", "2"), viewModel.displayBanks.map { if (it.id == "-1") it.paymentMethodId else it.id })

        viewModel.userName = "erin"
        viewModel.password = "secret1"
        viewModel.loadPaymentChannels()
        fixture.waitFor { viewModel.channelList.value != null }
        val channels = viewModel.channelList.value!!.data
        assertEquals(listOf("11", "21"), channels.map { it.id })

        viewModel.selectedChannel = channels.first()
        viewModel.amount = "700"
        viewModel.submitDeposit()
        fixture.waitFor { viewModel.depositResponse.value != null }
        assertEquals("700.00", viewModel.depositResponse.value!!.data.orderAmount)
        assertEquals(listOf("PayBank 1 11 700.00"), fixture.server.depositsOf("erin"))

        viewModel.startTime = Calendar.getInstance()
        viewModel.endTime = Calendar.getInstance()
        viewModel.loadEntries()
        fixture.waitFor { viewModel.entriesLiveData.value != null }
        assertEquals(listOf("700.00"), viewModel.entriesLiveData.value!!.list.map { it.amount })
    }
}
