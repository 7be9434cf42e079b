/*
 * One Robolectric test inflates the payment-channel layout in a host activity and binds it to a
 * PayBankViewModel from the fixture. It then drives the view model step by step: load banks, pick
 * bank "1", load its channels, pick the channel, type an amount and submit. After each change,
 * executePendingBindings pushes the new values into the views before they are read. The fixture's
 * server records each deposit per member, and tearDown stops it.
 */
package app.deposit

import android.view.LayoutInflater
import bbin.mobile.touch
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.PayBankBindingImpl
import app.model.ChannelState
import app.wallet.WalletFixture
import app.wallet.WalletHostActivity
import bbin.mobile.viewmodel.deposit.PayBankViewModel
import com.game6.`in`.r1.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The payment-channel layout bound to the bank deposit's view model: the chosen bank's channels (none: the empty
 * action), the chosen channel's limits and name, the typed amount in the summary, and the send button's deposit.
 */
@RunWith(RobolectricTestRunner::class)
class PayBankBindingTest {

    /**
     * The member name given here is the one whose deposits are read back at the end.
     */
    private val fixture = WalletFixture("frank")

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun theChannelLayoutShowsTheChoiceAndSendsTheDeposit() {
        val activity = Robolectric.buildActivity(WalletHostActivity::class.java).setup().get()
        val viewModel = fixture.viewModel(PayBankViewModel::class.java)
        viewModel.setupDepositMethod(ChannelState.PayBank)
        // The empty observer keeps depositResult observed for the whole test, so the final waitFor
        // sees its value.
        viewModel.depositResult.observeForever { }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(activity), R.layout.layout_payment_channel, null, false) as PayBankBindingImpl
        activity.setContentView(binding.root)
        // Without a lifecycle owner, the binding does not observe LiveData, and later view-model
        // changes would not reach the views.
        binding.lifecycleOwner = activity
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        // Before any bank or channel is loaded, the empty action is visible.
        assertEquals(View.VISIBLE, binding.btnEmptyAction.visibility)

        viewModel.payBanks.observeForever { }
        viewModel.loadBankList()
        fixture.waitFor { viewModel.payBanks.value != null }
        // The selected bank id and the id passed to loadPaymentChannels are the same, "1".
        viewModel.selectBankId.value = "1"
        viewModel.loadPaymentChannels("1")
        fixture.waitFor { viewModel.paymentChannels.value != null }
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.btnEmptyAction.visibility)
        assertEquals("1", binding.tvCount.text.toString())

        viewModel.selectChannel.value = viewModel.paymentChannels.value!!.data!!.single()
        // The summary below shows 600.0, which is the typed text read as a decimal number.
        binding.etAmount.setText("600")
        binding.executePendingBindings()
        // The hint shows the channel's limits, 100 and 5000, with a grouping separator.
        assertEquals("Amount 100 - 5,000 dollars", binding.tvHint.text.toString())
        assertEquals("Online banking", binding.tvSelectedText.text.toString())
        assertEquals("Online banking 600.0", binding.tvAmountSummary.text.toString())

        touch(binding.btnSubmit)
        fixture.waitFor { viewModel.depositResult.value != null }
        // The recorded entry holds the method, bank "1", channel "11" and the amount with two
        // decimals.
        assertEquals(listOf("PayBank 1 11 600.00"), fixture.server.depositsOf("frank"))
    }
}
