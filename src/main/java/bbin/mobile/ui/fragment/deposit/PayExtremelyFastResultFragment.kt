/*
 * Shows the result of an extremely-fast deposit. The view model's payFastDeposit result fills the
 * result text, and a maintenance event opens a system-message dialog whose confirm pops back.
 * loadPayFastDeposit is called only after both observers are attached. On each resume the feedback
 * helper attaches its entry to the root view, and that entry navigates to the feedback page.
 */
package bbin.mobile.ui.fragment.deposit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding2.FragmentPayExtremelyFastResultBinding
import app.deposit.bank.PayExtremelyFastResultFragmentBase
import app.dialog2.CommonDialog
import app.model.EventObserver
import bbin.mobile.viewmodel.deposit.PayExtremelyFastResultViewModel
import com.game6.`in`.r1.R
import core.app.ui.helper.feedback.FeedBackHelper

/**
 * The result of an extremely-fast deposit: the deposit's state as the pay-fast data tells it (its audit point), with
 * the feedback entry; maintenance shows the maintenance message.
 */
class PayExtremelyFastResultFragment :
    PayExtremelyFastResultFragmentBase<FragmentPayExtremelyFastResultBinding, PayExtremelyFastResultViewModel>() {

    lateinit var feedBackHelper: FeedBackHelper

    override fun getBindingVariable(): Int = 0

    override fun getLayoutId(): Int = R.layout.fragment_pay_extremely_fast_result

    override fun getViewModelClass(): Class<PayExtremelyFastResultViewModel> = PayExtremelyFastResultViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view.findViewById<TextView>(R.id.tvPayFastResult)
        // The audit point's message is shown, and when it is empty the check status is shown
        // instead; e.g. a message of "" and a check_status of "pending" shows "pending".
        viewModel.payFastDeposit.observe(viewLifecycleOwner) { deposit ->
            text.text = deposit.audit_point.message.ifEmpty { deposit.audit_point.check_status }
        }
        // EventObserver wraps the handler, so the maintenance dialog is raised by the event
        // itself.
        viewModel.maintenanceState.observe(viewLifecycleOwner, EventObserver {
            val dialog = CommonDialog(requireActivity())
            dialog.setTitle(getString(R.string.SystemMsg))
            dialog.setContentText(getString(R.string.err5040216100005))
            // Confirm only pops this page; it does not retry the load.
            dialog.setConfirmAction { navController?.popBackStack() }
            dialog.show()
        })
        viewModel.loadPayFastDeposit()
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume rather than onViewCreated, so the entry is attached again each
        // time the page comes back to the front. It is tied to the view's lifecycle owner.
        feedBackHelper.attach(viewLifecycleOwner, viewDataBinding.root as ViewGroup) {
            mainViewModel.navigateToFragment(R.id.feedBackFragment)
        }
    }
}
