/*
 * Shows one home-panel category as a vertical list. The category number comes from the arguments
 * in onCreate and is compared with SiteSection.PROMOTE.ordinal, and only that category fetches and
 * observes promote items. Default images and activity labels reach the adapter for every category.
 * A HomeViewModel scoped to the parent fragment emits recentlyPlayedRefresh, and each emission
 * rebuilds the list setup. The adapter is built once per fragment instance and detached in
 * onDestroyView.
 */
package app.home.activity.adapter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentHomePanelListBinding
import app.model.ObserverAdapter
import app.model.SiteSection
import bbin.mobile.extension.utils.FixedLinearLayoutManager
import bbin.mobile.viewmodel.home.HomeCategoryViewModel
import bbin.mobile.viewmodel.home.HomeViewModel
import com.game6.`in`.r1.R

class HomePanelFragment : GenericFragmentBase<FragmentHomePanelListBinding, HomeCategoryViewModel>() {
    companion object Factory {
        /**
         * The key "category" must match the one read in onCreate.
         */
        fun newInstance(category: Int) = HomePanelFragment().apply {
            val bundle = Bundle().apply {
                putInt("category", category)
            }
            arguments = bundle
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_home_panel_list

    fun getPageType(): Int = 97

    // 与父Fragment共享的ViewModel
    private val homeViewModel: HomeViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun getViewModelClass(): Class<HomeCategoryViewModel> {
        return HomeCategoryViewModel::class.java
    }

    /**
     * Stays -1 only until onCreate, which runs before onViewCreated, so the promote checks see the
     * argument value.
     */
    private var category: Int = -1
    /**
     * This fragment property outlives each view, so a recreated view gets the same adapter and its
     * data.
     */
    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HomeActivityAdapter(mainViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments. getInt gives 0 when
        // the key is missing.
        category = requireArguments().getInt("category")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the promote category starts a fetch here, with refresh called before load.
        if (category == SiteSection.PROMOTE.ordinal) {
            viewModel.refreshPromote()
            viewModel.loadPromote()
        }
        setupRecyclerView()
        observeViewModels()
    }

    private fun observeViewModels() {
        if (category == SiteSection.PROMOTE.ordinal)  {
            viewModel.promoteItems.observe(viewLifecycleOwner) {
                // Null emissions are skipped, so the adapter keeps its last items.
                it?.let { result -> adapter.setItems(result) }
            }
        }

        viewModel.defaultImages.observe(viewLifecycleOwner) {
            it?.let { result -> adapter.setDefaultDataImgs(result) }
        }
        viewModel.activityLabels.observe(viewLifecycleOwner) {
            it?.let { result -> adapter.setLabelList(result) }
        }

        // Each emission re-runs setupRecyclerView.
        homeViewModel.recentlyPlayedRefresh.observe(
            viewLifecycleOwner,
            ObserverAdapter {
                setupRecyclerView()
            })
    }

    private fun setupRecyclerView() {
        // A new layout manager is built on every call, so repeated refreshes never reuse one.
        val linearLayoutManager = FixedLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewDataBinding.recyclerView.apply {
            itemAnimator = null
            // Clearing both first makes the same adapter attach anew, so every row is laid out and
            // bound again.
            layoutManager = null
            adapter = null
            layoutManager = linearLayoutManager
            // The qualified this is needed because a bare adapter inside apply means the
            // RecyclerView property.
            adapter = this@HomePanelFragment.adapter
        }
    }

    override fun onDestroyView() {
        // The adapter lives longer than the view, so it is detached before the view is torn down.
        viewDataBinding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
