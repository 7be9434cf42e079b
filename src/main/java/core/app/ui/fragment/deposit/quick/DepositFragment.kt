/*
 * Runs the quick-pay deposit in two button steps. The channels button copies the name and password
 * into the view model and loads the channels. Their observer fills both the spinner and the
 * channels list in the same order. The submit button turns the spinner position back into a
 * channel, sends the amount, and shows the order or the error in one TextView. The mode is set
 * before the default data loads.
 */
package core.app.ui.fragment.deposit.quick

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.model.EventObserver
import bbin.mobile.data.api.deposit.PaymentChannel
import bbin.mobile.viewmodel.deposit.PayQuickViewModel
import com.game6.`in`.r1.R

/**
 * The quick-pay deposit tab: the member's name and password bring the quick-pay channels; the amount is sent
 * through the chosen one and the order shown.
 */
class DepositFragment : BasePayQuickFragment<ViewDataBinding, PayQuickViewModel>() {

    /**
     * Kept in the spinner's order, so the selected position indexes it directly. It is empty
     * before the first load.
     */
    private var channels: List<PaymentChannel> = emptyList()

    override fun getVariableId(): Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_pay_quick_deposit

    override fun getViewModelClass(): Class<PayQuickViewModel> = PayQuickViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userName = view.findViewById<EditText>(R.id.etPayQuickUserName)
        val password = view.findViewById<EditText>(R.id.etPayQuickPassword)
        val channelList = view.findViewById<Spinner>(R.id.spPayQuickChannel)
        val amount = view.findViewById<EditText>(R.id.etPayQuickAmount)
        val result = view.findViewById<TextView>(R.id.tvPayQuickResult)
        view.findViewById<Button>(R.id.btnPayQuickChannels).setOnClickListener {
            viewModel.userName = userName.text.toString()
            viewModel.password = password.text.toString()
            viewModel.loadPaymentChannels()
        }
        view.findViewById<Button>(R.id.btnPayQuickSubmit).setOnClickListener {
            // getOrNull returns null when nothing has loaded. An empty spinner reports position
            // -1, which gives null rather than an exception.
            viewModel.selectedChannel = channels.getOrNull(channelList.selectedItemPosition)
            // An empty field is sent as null, not as an empty string.
            viewModel.amount = amount.text.toString().ifEmpty { null }
            viewModel.submitDeposit()
        }
        viewModel.channelList.observe(viewLifecycleOwner, EventObserver { list ->
            channels = list
            channelList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, list.map { it.name })
        })
        viewModel.depositResponse.observe(viewLifecycleOwner, EventObserver {
            result.text = getString(R.string.pay_fast_result, it.orderId)
        })
        // Errors and results share one TextView, so the latest of them is the one shown.
        viewModel.errorMessageData.observe(viewLifecycleOwner, EventObserver { result.text = it })
        // The mode is set before loadDefaultData so the load runs as a deposit.
        viewModel.mode = PayQuickViewModel.PayQuickMode.DEPOSIT
        viewModel.loadDefaultData()
    }

    companion object {
        fun newInstance(): DepositFragment = DepositFragment()
    }
}
