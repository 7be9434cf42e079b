/*
 * Shows pay company accounts and banks from the view model in one list, and shows dialogs for two
 * one-shot events. onViewCreated asks the view model for both lists, attaches the shared adapter
 * to the recycler view and subscribes to the view model streams, each tied to the view lifecycle.
 * The account list and the bank list reach the adapter separately. A true needBindBank event opens
 * a hint dialog, and an errorMessage event opens a dialog that may pop the back stack. onResume
 * reapplies the toolbar and reattaches the feedback entry each time the fragment comes back.
 */
package bbin.mobile.ui.fragment.deposit

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.DepositPage
import app.model.EventObserver
import app.dialog2.CommonDialog
import app.deposit.bank.PayCheckAdapter
import app.deposit.bank.PayCheckFragmentBase
import app.ui.maintab.MainTabFragment2
import core.app.ui.helper.feedback.FeedBackHelper
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.extension.utils.FixedLinearLayoutManager
import bbin.mobile.viewmodel.deposit.PayCheckViewModel
import com.game6.`in`.r1.R
import app.databinding2.FragmentPayCheckBinding

class PayCheckFragment : PayCheckFragmentBase<FragmentPayCheckBinding, PayCheckViewModel>() {

    /**
     * One adapter instance is created on first use and kept for the fragment's life, so both list
     * observers and the recycler view work on the same object.
     */
    private val adapter: PayCheckAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PayCheckAdapter()
    }

    /**
     * Must be assigned before onResume runs, since reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedBack: FeedBackHelper

    // data binding variable id
    override fun getBindingVariable(): Int =
        73

    override fun getViewModelClass(): Class<PayCheckViewModel> =
        PayCheckViewModel::class.java

    override fun getLayoutId(): Int =
        R.layout.fragment_pay_check

    override fun onResume() {
        super.onResume()
        initToolBar()
        // Tapping the feedback entry inside the clAll view navigates to the feedback screen
        // through the main view model.
        feedBack.attach(viewLifecycleOwner, (viewDataBinding as FragmentPayCheckBinding).clAll) {
            mainViewModel.navigateToFragment(R.id.feedBackFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadPayCompanyAccountList()
        viewModel.loadBankList()
        initRecyclerView()
        observeData()
    }

    private fun observeData() {
        viewModel.payCompanyAccountList.observe(viewLifecycleOwner) {
            adapter.setPayCompanies(it)
        }
        viewModel.bankList.observe(viewLifecycleOwner) {
            adapter.setBankList(it)
        }
        // Only a true value shows the hint; a false value does nothing.
        viewModel.needBindBank.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                showWithdrawHint()
            }
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            val dialog = CommonDialog(requireActivity())
            dialog.setTitle(getString(R.string.SystemMsg))
            dialog.setContentText(it)
            dialog.setDismissVisible(true)
            dialog.setConfirmAction {
                // 是否来自main tab
                if(parentFragment !is MainTabFragment2)
                navController?.popBackStack()
            }
            dialog.show()
        })

    }

    private fun initRecyclerView() {
        val layoutManager = FixedLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Item animations are turned off, so the observers' adapter updates redraw without
        // animating.
        viewDataBinding.recyclerView.itemAnimator = null
        viewDataBinding.recyclerView.layoutManager = layoutManager
        viewDataBinding.recyclerView.adapter = adapter
    }

    private fun initToolBar() {
        setToolBarConfig(
            ToolBarConfig(
                title = getString(R.string.pay_check),
                type = ToolBarType.MEMBER_BACK_HOME,
                style = ToolBarStyle.MEMBER
            )
        )
    }

    /**
     * 提示
     */
    private fun showWithdrawHint(){
        val dialog = CommonDialog(requireActivity())
        dialog.setTitle(getString(R.string.SystemMsg))
        dialog.setContentText(getString(R.string.withdraw_hint_content))
        dialog.setDismissVisible(true)
        dialog.setConfirmText(getString(R.string.confirm))
        dialog.setConfirmAction {
            // 是否来自main tab
            if(parentFragment?.parentFragment !is MainTabFragment2)
            navController?.popBackStack()
            mainViewModel.launchGameByKind(DepositPage.BankFirst.name, null, null)
        }
        dialog.show()
    }

    companion object

}
