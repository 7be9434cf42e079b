/*
 * Shows the other deposit methods in a vertical list fed from the pay-bank view model. When the
 * view is created, it attaches the adapter and starts observing otherDeposits, so each emission
 * replaces the list's contents. Only after that does it set the deposit method to OtherDeposit and
 * ask the view model to load the bank list, so observation is already in place when the load is
 * requested. The adapter is detached again when the view is destroyed.
 */
package app.deposit.bank

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentOtherDepositBinding
import app.model.ChannelState
import bbin.mobile.extension.utils.FixedLinearLayoutManager
import bbin.mobile.viewmodel.deposit.PayBankViewModel
import com.game6.`in`.r1.R

class OtherDepositFragment : DepositRecordFragmentBase<FragmentOtherDepositBinding, PayBankViewModel>() {

    companion object {
        val factory = Factory()
    }

    /**
     * Created on first access, which is setupRecyclerView. It then lives as long as the fragment
     * instance, so the same adapter is reattached when the view is recreated.
     */
    private val adapter: OtherDepositAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OtherDepositAdapter(
            payBankViewModel,
            mainViewModel
        )
    }

    private val payBankViewModel: PayBankViewModel
        get() = viewModel as PayBankViewModel

    override fun getBindingVariable(): Int = 72

    override fun getLayoutId(): Int = R.layout.fragment_other_deposit

    override fun getViewModelClass(): Class<PayBankViewModel> =
        PayBankViewModel::class.java

    override fun onDestroyView() {
        // Clearing the adapter breaks the link from the kept adapter to the destroyed RecyclerView
        // while the fragment itself lives on.
        val binding = viewDataBinding as FragmentOtherDepositBinding
        binding.recyclerView.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeDeposits()
        // the other ways come with the pay data, as the bank pages' lists do
        payBankViewModel.setupDepositMethod(ChannelState.OtherDeposit)
        payBankViewModel.loadBankList()
    }

    private fun observeDeposits() {

        payBankViewModel.apply {
            otherDeposits.observe(viewLifecycleOwner) { depositRecords ->
                adapter.updateDeposits(depositRecords)
            }
        }
    }

    private fun setupRecyclerView() {
        val binding = viewDataBinding as FragmentOtherDepositBinding
        val layoutManager = FixedLinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.recyclerView.apply {
            // With no item animator, updates from updateDeposits redraw without change animations.
            itemAnimator = null
            this.layoutManager = layoutManager
            adapter = this@OtherDepositFragment.adapter
        }
    }

    class Factory {
        /**
         * A null method leaves arguments unset. Otherwise the enum's name is stored under
         * DepositMethodKey.
         */
        fun newInstance(depositMethod: ChannelState?): OtherDepositFragment {
            val fragment = OtherDepositFragment()
            if (depositMethod != null){
                val bundle = Bundle()
                bundle.putString("DepositMethodKey", depositMethod.name)
                fragment.arguments = bundle
            }

            return fragment
        }
    }

}
