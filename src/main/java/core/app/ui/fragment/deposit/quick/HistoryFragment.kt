/*
 * Shows the member's quick-pay entries of the past seven days. onViewCreated sets the history mode
 * and the window once. onResume reloads the entries each time the tab comes back, and onResume
 * always follows onViewCreated, so the mode and window are already set.
 */
package core.app.ui.fragment.deposit.quick

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import bbin.mobile.viewmodel.deposit.PayQuickViewModel
import com.game6.`in`.r1.R
import java.util.Calendar

/** The quick-pay history tab: the member's quick-pay deposits of the last week, of every pay method. */
class HistoryFragment : BasePayQuickFragment<ViewDataBinding, PayQuickViewModel>() {

    override fun getVariableId(): Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_pay_quick_history

    override fun getViewModelClass(): Class<PayQuickViewModel> = PayQuickViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entries = view.findViewById<TextView>(R.id.tvPayQuickEntries)
        // One line per entry: date, order id and amount, separated by spaces. An empty list leaves
        // the text empty.
        viewModel.entriesLiveData.observe(viewLifecycleOwner) { response ->
            entries.text = response.list.joinToString("\n") { "${it.orderDate} ${it.orderId} ${it.amount}" }
        }
        viewModel.mode = PayQuickViewModel.PayQuickMode.HISTORY
        viewModel.endTime = Calendar.getInstance()
        // The start is the same time of day seven days before the end. The window is fixed when
        // the view is created, so later resumes keep the same end time.
        viewModel.startTime = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -7) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadEntries()
    }

    companion object {
        fun newInstance(): HistoryFragment = HistoryFragment()
    }
}
