/*
 * Lists remittance entries filtered by bank, with a tab strip of bank names led by an "all" tab, a
 * fold-out grid of bank names with a search box, and a countdown that ticks once per second. On
 * view creation it reads parameters handed over through the host activity, applies them to the
 * remit view model and starts the timer, then builds the tabs, lists, click handlers and search.
 * Picking a tab stores the name in selectedBank and asks the view model to filter. Choosing an
 * entry, picking a bank in the grid, or the countdown reaching zero either reselects a tab or
 * posts a go-back target to the parent's DepositMainViewModel. The tabs list must match the
 * TabLayout position by position, because lookups use tab positions as list indexes.
 */
package bbin.mobile.ui.fragment.deposit

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.deposit.bank.InBankAdapter
import app.deposit.bank.InBankFragmentBase
import app.deposit.bank.InBankNameAdapter
import app.model.ObserverAdapter
import app.model.Resource
import app.navigation2.launchOnMain
import app.viewmodel.deposit.RemitViewModel
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.extension.utils.FixedGridLayoutManager
import bbin.mobile.extension.utils.FixedLinearLayoutManager
import bbin.mobile.ui.activity.BaseMainActivity
import bbin.mobile.viewmodel.deposit.DepositMainViewModel
import com.game6.`in`.r1.R
import com.google.android.material.tabs.TabLayout
import app.databinding2.BankFilterBindingBase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class InBankFragment : InBankFragmentBase<BankFilterBindingBase, RemitViewModel>() {

    private val remitViewModel: RemitViewModel get() = viewModel as RemitViewModel

    private val bankBinding: BankFilterBindingBase get() = viewDataBinding as BankFilterBindingBase

    private val remitAdapterLazy: InBankAdapter by lazy { InBankAdapter(remitViewModel) }

    private val bankAdapterLazy: InBankNameAdapter by lazy { InBankNameAdapter(remitViewModel) }

    /**
     * Scoped to the parent fragment, so this instance is shared with the parent, and the fragment
     * must be hosted inside one.
     */
    private val viewModelLazy: DepositMainViewModel by viewModels({ requireParentFragment() })

    private fun getDepositViewModel() = viewModelLazy
    private fun getRemitAdapter() = remitAdapterLazy
    private fun getBankAdapter() = bankAdapterLazy
    /**
     * Kept in the same order as the TabLayout's tabs, so selectTab and scrollToSelectedTab can
     * index it by tab position.
     */
    private var tabs: MutableList<Pair<String, TabLayout.Tab>> = mutableListOf()
    override fun getBindingVariable(): Int = 38
    override fun getLayoutId(): Int = R.layout.fragment_in_bank
    /**
     * An empty value means no bank was chosen; scrollToSelectedTab then falls back to the view
     * model's selectedIndex.
     */
    private var selectedBank = ""
    private var bankNames: MutableList<String> = mutableListOf()

    private var timerJob: Job? = null
    /**
     * Seconds left before leaving the screen; replaced by iTimeLeft when parameters are passed in.
     */
    private var countdown = 300

    companion object {
        fun newInstance() = InBankFragment()
    }

    /**
     * Stops the tick loop and removes the back action set in onViewCreated before the view goes
     * away.
     */
    override fun onDestroyView() {
        stopTimer()
        mainViewModel.clearViewClick()
        super.onDestroyView()
    }

    override fun getViewModelClass(): Class<RemitViewModel> = RemitViewModel::class.java

    override fun onResume() {
        super.onResume()
        updateToolbar()
    }

    private fun updateToolbar() {
        setToolbarConfig(
            ToolBarConfig(
                title = getString(R.string.pay_company_in_bank_hint),
                type = ToolBarType.ONLY_BACK,
                style = ToolBarStyle.MEMBER
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val remitParams = (activity as BaseMainActivity).getDataPassed()
        observeViewModels()

        // Parameters are applied before setupTabs runs, because setupTabs builds its names from
        // remitViewModel.remits.
        if (remitParams is RemitViewModel.Companion.InBankParams) {
            remitViewModel.applyParams(remitParams)
            countdown = remitParams.iTimeLeft
            startTimer()
            (activity as BaseMainActivity).setDataPassed()
        }
        setupTabs()
        setupRecyclerViews()
        bindClickListeners()
        setupSearch(view)
        // The back action posts the same GO_BACK target that the entry-chosen and timeout paths
        // post.
        mainViewModel.setViewClick {
            getDepositViewModel().errorMessage.postValue(
                Resource(DepositMainViewModel.DepositTarget.GO_BACK.value)
            )
        }
    }

    private fun observeViewModels() {
        remitViewModel.loadingState.observe(viewLifecycleOwner, ObserverAdapter { isLoading ->
            mainViewModel.setLoading(isLoading)
        })

        remitViewModel.remitList.observe(viewLifecycleOwner) { result ->
            getRemitAdapter().updateRemits(result,remitViewModel.selectedIndex)
        }

        // A chosen entry is handed back through the activity as a pair tagged "InBankFragment";
        // the timeout path sends -1 in the same shape.
        remitViewModel.selectedIndexEvent.observe(viewLifecycleOwner, ObserverAdapter { selectedIndex ->
            (activity as BaseMainActivity).setDataPassed(
                Pair("InBankFragment",selectedIndex)
            )
            getDepositViewModel().errorMessage.postValue(
                Resource(DepositMainViewModel.DepositTarget.GO_BACK.value)
            )
        })

        // A bank picked in the grid takes priority in scrollToSelectedTab, and the grid panel
        // closes.
        remitViewModel.bankNameEvent.observe(viewLifecycleOwner, ObserverAdapter { name ->
            selectedBank = name
            scrollToSelectedTab()
            bankBinding.clUnFold.visibility = View.GONE
        })
    }

    private fun setupRecyclerViews() {
        val remitLayoutManager = FixedLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        bankBinding.recyclerView.run {
            itemAnimator = null
            adapter = getRemitAdapter()
            layoutManager = remitLayoutManager
        }

        val bankLayoutManager = FixedGridLayoutManager(context, 3)
        bankBinding.rvBankNames.run {
            itemAnimator = null
            adapter = getBankAdapter()
            layoutManager = bankLayoutManager
        }
    }

    private fun setupTabs() {
        // 第一個 tab 永遠是「全部」
        bankNames = mutableListOf(getString(R.string.pay_quick_all)).apply {
            // distinctBy keeps the first remit for each bankId, and a missing name falls back to
            // the id text; for example, bankIds 5, 5, 7 with names "A", "A", null give tabs all,
            // A, 7.
            val remitBankNames = remitViewModel.remits
                .distinctBy { it.bankId }
                .map { it.name ?: it.bankId.toString() }
            addAll(remitBankNames)
        }

        val tabLayout = bankBinding.tabs

        // The tabs field outlives the view, so pairs left from an earlier view are dropped when
        // the new TabLayout starts empty.
        if (tabLayout.tabCount == 0) {
            tabs.clear()
        }

        // A tab whose name already exists is reused; otherwise a new one is inserted at the same
        // index in both the layout and the list, keeping their positions aligned.
        bankNames.forEachIndexed { index, name ->
            var found = false

            for (i in tabs.indices) {
                if (tabs[i].first == name) {
                    val currentTab = tabLayout.getTabAt(i)
                    if (currentTab != null) {
                        currentTab.text = name
                        tabs[i] = Pair(name, currentTab)
                        found = true
                        break
                    }
                }
            }

            if (!found) {
                val newTab = tabLayout.newTab().apply { text = name }
                tabLayout.addTab(newTab,index,false)
                tabs.add(index, Pair(name, newTab))
            }
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = selectTab(tab!!)
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        scrollToSelectedTab()
    }

    private fun bindClickListeners() {
        bankBinding.run {
            expand.setOnClickListener {
                clUnFold.visibility = View.VISIBLE
                val tab = remitViewModel.currentTab
                // When the current tab is the first ("all") tab or empty, the grid shows every
                // bank name; otherwise it shows only the current one.
                val list = if ((this@InBankFragment.tabs.isNotEmpty() && tab == this@InBankFragment.tabs[0].first) || tab == "") bankNames else listOf(tab)

                // The query is filled with the tab name unless it is "all"; false means the query
                // is not submitted.
                svBankNameFilter.setQuery(if(tab != getString(R.string.pay_quick_all)) tab else "",false)
                getBankAdapter().updateBanks(list, tab)
            }
            collapse.setOnClickListener {
                clUnFold.visibility = View.GONE
            }
            clUnFold.setOnClickListener {
                clUnFold.visibility = View.GONE
            }
        }
    }

    private fun scrollToSelectedTab() {
        // The tab index comes from selectedBank first, or else from the selected entry's bank
        // among the distinct banks plus one for "all"; with distinct bankIds 5, 7 and a chosen
        // entry of bank 7, the index is 2. Anything not found gives 0.
        val index = if (!selectedBank.isBlank()) {
            tabs.indexOfFirst { it.first == selectedBank }
        } else if (remitViewModel.selectedIndex != -1) {
            remitViewModel.remits.find { it.id == remitViewModel.selectedIndex }
                ?.let { target ->
                    remitViewModel.remits
                        .distinctBy { it.bankId }
                        .indexOfFirst { it.bankId == target.bankId }
                        .takeIf { it != -1 }
                        ?.plus(1) // +1 因為「全部」佔了第一個
                } ?: 0
        } else 0

        // selectTab is also called directly because select() on a tab that is already selected
        // fires only onTabReselected, which does nothing here.
        Handler().postDelayed({
            tabs[index].second.select()
            selectTab(tabs[index].second)
        }, 100)
    }

    private fun selectTab(tab: TabLayout.Tab) {
        selectedBank = tabs[tab.position].first
        remitViewModel.setTab(selectedBank)
        remitViewModel.filterRemits(selectedBank)
    }

    private fun setupSearch(view: View) {
        bankBinding.svBankNameFilter.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // A case-sensitive substring match on the bank names.
                val filteredNames = bankNames.filter { it.contains(newText) }
                // An empty query restores the full list with the first name marked and returns to
                // the "all" tab.
                if (newText.isEmpty()) {
                    getBankAdapter().updateBanks(bankNames,bankNames[0])
                    selectedBank = tabs[0].first
                    scrollToSelectedTab()
                } else {
                    getBankAdapter().updateBanks(filteredNames,"")
                }
                return true
            }
        })

        // Below Android N, the SearchView's inner text field is found by its framework id and
        // aligned to the bottom.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            view.findViewById<SearchView>(R.id.svBankNameFilter).run {
                val textView = findViewById<AutoCompleteTextView>(
                    context!!.resources.getIdentifier("android:id/search_src_text", null, null)
                )
                textView.gravity = Gravity.BOTTOM
            }
        }
    }

    private fun startTimer() {
        // Cancelling first keeps at most one tick loop running.
        timerJob?.cancel()
        timerJob = launchOnMain {
            while (isActive) {
                // The first tick runs at once, before any delay.
                onTimeout()
                delay(1000)
            }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
    }

    private fun onTimeout() {
        // Counts down modulo 300: 300 becomes 299, 1 becomes 0, and 0 wraps to 299; a start of 450
        // becomes 149.
        countdown = (countdown + 300 - 1) % 300
        // The loop keeps running after it reaches zero, until stopTimer cancels it.
        if (countdown == 0) {
            (activity as BaseMainActivity).setDataPassed(
                Pair("InBankFragment",-1)
            )
            getDepositViewModel().errorMessage.postValue(
                Resource(DepositMainViewModel.DepositTarget.GO_BACK.value)
            )
        }
    }
}
