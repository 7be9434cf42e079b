/*
 * Shows a single pay button chosen by a ChannelState and navigates to the matching screen when it
 * is tapped. newInstance puts the method in the arguments, onCreate copies it into the fragment
 * and the PayBankViewModel, and onViewCreated then reveals the button for the view model's value.
 * PayCheck and PayExtremelyFast navigate only when canPay returns true, while PayFast navigates
 * with no such check.
 */
package app.deposit.bank

import android.os.Bundle
import android.view.View
import app.databinding2.PayButtonsBindingBase
import app.model.ChannelState
import bbin.mobile.viewmodel.deposit.PayBankViewModel
import com.game6.`in`.r1.R

class PayBankFragment2 : InjectableFragmentBase<PayButtonsBindingBase, PayBankViewModel>() {

    var depositMethod: ChannelState = ChannelState.PayFast

    // Generated data binding variable id
    override fun getBindingVariable(): Int = 72
    override fun getLayoutId(): Int = R.layout.fragment_go_to_pay
    override fun getViewModelClass(): Class<PayBankViewModel> = PayBankViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are set only by newInstance with a non-null method. Without that bundle the
        // default method is kept.
        depositMethod = (arguments?.getSerializable("DepositMethodKey") as ChannelState?) ?: depositMethod
        // setupPayOptions reads the method from the view model, so it must be set here before
        // onViewCreated runs.
        viewModel.depositMethod = depositMethod
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPayOptions()
    }

    fun setupPayOptions() {
        // Only the matching button is made visible. Any other ChannelState value shows no button
        // and sets no listener.
        when (viewModel.depositMethod) {
            ChannelState.PayCheck -> {
                viewDataBinding.btnGo2PayCheck.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        if (!viewModel.canPay()) return@setOnClickListener

                        // If navController is null, the tap does nothing.
                        navController?.navigate(R.id.payCheckFragment)
                    }
                }
            }
            ChannelState.PayFast -> {
                this@PayBankFragment2.viewDataBinding.btnPayQuick.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        navController?.navigate(R.id.payQuickMainFragment)
                    }
                }
            }
            ChannelState.PayExtremelyFast -> {
                this@PayBankFragment2.viewDataBinding.btnPayFast.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        if (!viewModel.canPay()) return@setOnClickListener

                        navController?.navigate(R.id.payExtremelyFastFragment)
                    }
                }
            }
            else -> {}
        }
    }

    companion object Factory {
        fun newInstance(depositMethod: ChannelState?): PayBankFragment2 =
            PayBankFragment2().also { fragment ->
                depositMethod?.let {
                    fragment.arguments = Bundle().apply {
                        // The key must match the one onCreate reads, or the fragment falls back to
                        // PayFast.
                        putSerializable("DepositMethodKey", it)
                    }
                }
            }
    }
}
