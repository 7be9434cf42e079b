/*
 * Lets the member pick a bank for a company deposit. The parameters the activity passed go to
 * BankViewModel, whose bankList fills a vertical list through YourBankAdapter. The tabs and the
 * search box both narrow that list through filterBanks. A selection event stores the bank id in
 * the activity under the key "YourBankFragment" and posts GO_BACK to the parent's
 * DepositMainViewModel. The click handler set on the main view model posts the same GO_BACK and is
 * cleared in onDestroyView.
 */
package bbin.mobile.ui.fragment.deposit

import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SearchYourBankBinding
import app.deposit.bank.YourBankAdapter
import app.deposit.bank.YourBankFragmentBase
import app.model.ObserverAdapter
import app.model.Resource
import app.viewmodel.deposit.BankViewModel
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.extension.utils.FixedLinearLayoutManager
import bbin.mobile.ui.activity.BaseMainActivity
import bbin.mobile.viewmodel.deposit.DepositMainViewModel
import com.game6.`in`.r1.R
import com.google.android.material.tabs.TabLayout

/**
 * The company deposit's "your bank" page: the banks the activity passed (YourBankParams) in three tabs (recent,
 * other, banks with a company account) and a search over the other banks. A tapped bank's id goes back to the
 * activity under this page's key and the parent closes the page.
 */
class YourBankFragment : YourBankFragmentBase<SearchYourBankBinding, BankViewModel>() {

    companion object {
        fun newInstance() = YourBankFragment()
    }

    /** Scoped to the parent fragment, so GO_BACK posted here reaches the parent's observer. */
    private val depositViewModel: DepositMainViewModel by viewModels({ requireParentFragment() })

    /**
     * Built on first use, which is in onViewCreated once viewModel exists, because the adapter
     * takes the view model.
     */
    private val bankAdapter: YourBankAdapter by lazy { YourBankAdapter(viewModel) }

    override fun getLayoutId(): Int = R.layout.fragment_your_bank

    override fun getBindingVariable(): Int = 101

    override fun getViewModelClass(): Class<BankViewModel> = BankViewModel::class.java

    override fun onResume() {
        super.onResume()
        setToolBarConfig(
            ToolBarConfig(title = getString(R.string.your_bank), type = ToolBarType.ONLY_BACK, style = ToolBarStyle.MEMBER)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must be a BaseMainActivity for this cast. The passed data is applied
        // only when it is a YourBankParams; anything else, null included, leaves the view model
        // unchanged.
        val params = (activity as BaseMainActivity).getDataPassed()
        if (params is BankViewModel.Companion.YourBankParams) {
            viewModel.applyParams(params)
        }
        viewDataBinding.recyclerView.layoutManager = FixedLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewDataBinding.recyclerView.adapter = bankAdapter

        // Each new list goes to the adapter with the view model's current selectedIndex, so the
        // marked bank survives a refresh.
        viewModel.bankList.observe(viewLifecycleOwner) { bankAdapter.updateBanks(it, viewModel.selectedIndex) }
        viewModel.selectedIndexEvent.observe(viewLifecycleOwner, ObserverAdapter { bankId ->
            (activity as BaseMainActivity).setDataPassed(Pair("YourBankFragment", bankId))
            depositViewModel.errorMessage.postValue(Resource(DepositMainViewModel.DepositTarget.GO_BACK.label))
        })

        // Tabs are added in this order, so positions 0, 1 and 2 are recent, other and
        // with-account. Selecting the second tab, for example, calls filterBanks("1").
        val tabs = viewDataBinding.tabType
        listOf(R.string.your_bank_recent, R.string.your_bank_other, R.string.your_bank_with_account).forEach {
            tabs.addTab(tabs.newTab().setText(it))
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.filterBanks(tab.position.toString())
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewDataBinding.svYourBank.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the search view's default handling, since filtering
            // already happens as the text changes.
            override fun onQueryTextSubmit(query: String): Boolean = false
            override fun onQueryTextChange(newText: String): Boolean {
                // An empty query falls back to the selected tab's position, so clearing the box
                // shows that tab's list again. Any other text is itself the filter.
                viewModel.filterBanks(if (newText.isEmpty()) tabs.selectedTabPosition.toString() else newText)
                return true
            }
        })
        // Starts on position 0, the recent list, which is also the first tab added.
        viewModel.filterBanks("0")

        // This handler posts the same GO_BACK as a picked bank but passes no bank id to the
        // activity.
        mainViewModel.setViewClick {
            depositViewModel.errorMessage.postValue(Resource(DepositMainViewModel.DepositTarget.GO_BACK.label))
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so the main view model keeps no handler that posts to this page's
        // parent once the view is gone.
        mainViewModel.clearViewClick()
        super.onDestroyView()
    }
}
