package bbin.mobile.ui.fragment.deposit

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.audit.dispensing.DepositType
import app.databinding2.FragmentCgpayLoginBinding
import app.deposit.dialog.CGPayBindDialog
import app.dialog2.CommonDialog
import app.model.ObserverAdapter
import app.ui.base.BaseFragment
import bbin.mobile.viewmodel.deposit.CGPayLoginViewModel
import com.game6.`in`.r1.R

/**
 * The CGPay deposit page while the member's CGPay account is not bound: when binding is allowed the bind
 * button opens the bind dialog with the binding QR code, and once the account is bound the dialog closes and the
 * deposit page (DepositMainFragment.showCgPayDeposit) takes this page's place; opened from the withdrawal page, it goes back there.
 */
class CGPayLoginFragment : BaseFragment<FragmentCgpayLoginBinding, CGPayLoginViewModel>() {

    companion object {
        val factory = Factory()
    }

    class Factory {
        fun create(method: String, canBinding: Boolean) = CGPayLoginFragment().apply {
            arguments = Bundle().apply {
                putString("DepositMethodKey", method)
                putBoolean("canBinding", canBinding)
            }
        }
    }

    /** The bind dialog shown, closed once the binding is seen. */
    private var bindDialog: CGPayBindDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_cgpay_login

    override fun getBindingVariable(): Int = 72

    override fun getViewModelClass(): Class<CGPayLoginViewModel> = CGPayLoginViewModel::class.java

    /** The view model comes from the activity's (Hilt) factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val canBinding = arguments?.getBoolean("canBinding") ?: false
        binding.tvCGPayHint.text = getString(if (canBinding) R.string.cgpay_login_bind_hint else R.string.cgpay_login_bind_unavailable)
        binding.btnCGPayBind.visibility = if (canBinding) View.VISIBLE else View.GONE
        binding.btnCGPayBind.setOnClickListener { viewModel.requestBinding() }

        viewModel.qrCode.observe(viewLifecycleOwner, ObserverAdapter { qrCode ->
            bindDialog = CGPayBindDialog()
                .setDispensingMethod(DepositType.CGPay)
                .setViewModel(viewModel)
                .setContent(qrCode)
                .show(requireActivity())
        })
        viewModel.bound.observe(viewLifecycleOwner, ObserverAdapter {
            bindDialog?.cancel()
            (parentFragment as? DepositMainFragment)?.showCgPayDeposit() ?: navController?.popBackStack()
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, ObserverAdapter { message ->
            CommonDialog(requireActivity()).apply {
                setTitle(getString(R.string.SystemMsg))
                setContentText(message)
                setDismissVisible(true)
                setConfirmText(getString(R.string.confirm))
                setConfirmAction { }
            }.show()
        })
    }
}
