package app.deposit

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.databinding2.PayExtremelyFastBinding
import bbin.mobile.touch
import androidx.lifecycle.ViewModelProvider
import app.wallet.WalletFixture
import app.wallet.WalletHostActivity
import android.widget.TextView
import bbin.mobile.ui.fragment.deposit.PayExtremelyFastFragment
import bbin.mobile.ui.fragment.deposit.PayExtremelyFastResultFragment
import com.game6.`in`.r1.R
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.deposit.PayExtremelyFastViewModel.PayFastValidationError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The extremely-fast deposit page against the tenant stand-in: the form is checked field by field as focus leaves
 * it, confirmed, the offer taken, and the deposit kept by the stand-in; an amount above the limit is refused by it. A
 * field left out is named by the form's words for it, as is an amount under the minimum whose dialog was cancelled;
 * the offer taken once the form has expired sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PayExtremelyFastTest {

    private val fixture = WalletFixture("dave")

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun aFilledFormIsConfirmedAndSentWithTheOffer() {
        val activity = Robolectric.buildActivity(WalletHostActivity::class.java).setup().get()
        // The shared MainViewModel reads the database when it is built, so it is built off the main thread.
        Executors.newSingleThreadExecutor().submit<MainViewModel> { ViewModelProvider(activity).get(MainViewModel::class.java) }.get()
        val page = PayExtremelyFastFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val binding = page.viewDataBinding
        val viewModel = page.viewModel
        fixture.waitFor { binding.spBankList.adapter != null }
        assertEquals(2, binding.spBankList.adapter.count)

        binding.spBankList.setSelection(1)
        binding.etMoney.requestFocus()
        binding.etMoney.setText("500")
        binding.etDepositUsername.requestFocus()
        fixture.waitFor { viewModel.bankId != null }
        assertEquals(mapOf(PayFastValidationError.USERNAME.name to false), viewModel.getMissingPasses())
        binding.etDepositUsername.setText("Dave Payer")
        binding.provinceInput.requestFocus()
        assertEquals(mapOf("" to true), viewModel.getMissingPasses())

        touch(binding.btnNext)
        assertEquals(View.VISIBLE, binding.clConfirmPayFastInfo.visibility)
        assertEquals("Dave Payer", binding.tvBankUsername.text.toString())
        // The stand-in's offer applies from 100: it is offered before the deposit goes.
        touch(binding.btnConfirm)
        assertEquals(View.VISIBLE, binding.clAbandon.visibility)
        touch(binding.btnGetAbandon)
        fixture.waitFor { fixture.server.depositsOf("dave").isNotEmpty() }
        assertEquals(listOf("PayFast 31 1 500.00"), fixture.server.depositsOf("dave"))

        // A sent deposit clears the form's values (once its reply is back: the stand-in records it before replying).
        fixture.waitFor { viewModel.bankId == null }
        assertEquals(null, viewModel.bankId)
        viewModel.bankId = "31"
        viewModel.way = "1"
        viewModel.username = "Dave Payer"
        viewModel.payAccount = "N"
        viewModel.money = "30000"
        viewModel.submitPayFast()
        fixture.waitFor { viewModel.errorMessage.value?.hasBeenHandled() == true }
        assertEquals("amountErr" to "The amount must be from 100.00 to 20000.00(150300078)", viewModel.errorMessage.value!!.peekContent())
        assertEquals(1, fixture.server.depositsOf("dave").size)
    }

    @Test
    fun fromTheDepositTabTheResultPageShowsTheSentOrder() {
        fixture.server.bindBank("dave", "7", "Example Bank 6222")
        val activity = fixture.launch()
        val form = openForm(activity)
        // a field left out is named by the words the form shows for it
        touch(form.btnNext)
        assertEquals("Required: Bank", ShadowToast.getTextOfLatestToast())
        form.spBankList.setSelection(1)
        form.etMoney.requestFocus()
        form.etMoney.setText("500")
        form.etDepositUsername.requestFocus()
        touch(form.btnNext)
        assertEquals("Required: ${form.etDepositUsername.hint}", ShadowToast.getTextOfLatestToast())
        assertEquals("Depositor's name", form.etDepositUsername.hint.toString())
        form.etDepositUsername.setText("Dave Payer")
        form.provinceInput.requestFocus()
        touch(form.btnNext)
        touch(form.btnConfirm)
        touch(form.btnGetAbandon)
        fun result() = (fixture.screen(activity) as? PayExtremelyFastResultFragment)?.view?.findViewById<TextView>(R.id.tvPayFastResult)?.text?.toString()
        fixture.waitFor { !result().isNullOrEmpty() }
        // the order the deposit's reply named and its recipient, waiting for the site's check
        assertEquals("Order F1: 500.00 to Example Co. Ltd 6222 0000 1111, waiting for the check", result())
    }

    @Test
    fun anAmountUnderTheMinimumWhoseDialogIsCancelledIsNamedOnNext() {
        fixture.server.bindBank("dave", "7", "Example Bank 6222")
        val form = openForm(fixture.launch())
        form.spBankList.setSelection(1)
        form.etMoney.requestFocus()
        form.etMoney.setText("50")
        form.etDepositUsername.requestFocus()
        // the range dialog names the stand-in's minimum; Cancel closes it and keeps the amount
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The minimum deposit is 100", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        touch(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        form.etDepositUsername.setText("Dave Payer")
        form.provinceInput.requestFocus()
        touch(form.btnNext)
        assertEquals("Required: ${form.etMoney.hint}", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, form.clConfirmPayFastInfo.visibility)
    }

    @Test
    fun theOfferTakenAfterTheFormExpiredSendsNothing() {
        fixture.server.bindBank("dave", "7", "Example Bank 6222")
        val activity = fixture.launch()
        val form = openForm(activity)
        form.spBankList.setSelection(1)
        form.etMoney.requestFocus()
        form.etMoney.setText("500")
        form.etDepositUsername.requestFocus()
        form.etDepositUsername.setText("Dave Payer")
        form.provinceInput.requestFocus()
        touch(form.btnNext)
        touch(form.btnConfirm)
        assertEquals(View.VISIBLE, form.clAbandon.visibility)
        // five minutes on the offer: the form expires, its values cleared, and is loaded anew
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        touch(form.btnGetAbandon)
        assertEquals(emptyList<String>(), fixture.server.depositsOf("dave"))
        assertEquals(true, fixture.screen(activity) is PayExtremelyFastFragment)
    }

    /** From the launcher: the Deposit tab's extremely-fast method and its button; the form once its banks are in. */
    private fun openForm(activity: FragmentActivity): PayExtremelyFastBinding {
        touch(fixture.openDepositMethod(activity, "PayExtremelyFast").findViewById<View>(R.id.btnPayFast))
        fixture.waitFor { (fixture.screen(activity) as? PayExtremelyFastFragment)?.viewDataBinding?.spBankList?.adapter != null }
        return (fixture.screen(activity) as PayExtremelyFastFragment).viewDataBinding
    }
}
