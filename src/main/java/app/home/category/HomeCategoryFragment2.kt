/*
 * Shows one home-page category as a grid, picking the casino list or the product list from the
 * integer category in the fragment's arguments. Data comes from HomeCategoryViewModel LiveData and
 * goes to the matching adapter, observed for the view's lifetime. Values from the parent-scoped
 * HomeViewModel's greeting are turned into a span count. Each one rebuilds the grid with a new
 * layout manager and passes the span to the active adapter.
 */
package app.home.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentHomeGridListBinding2 as FragmentHomeGridListBinding
import app.model.ObserverAdapter
import app.model.SiteSection
import bbin.mobile.extension.utils.FixedGridLayoutManager
import bbin.mobile.viewmodel.home.HomeCategoryViewModel
import bbin.mobile.viewmodel.home.HomeViewModel
import com.game6.`in`.r1.R
import app.ui.base.BaseFragment

/**
 * @Description 首页 分类游戏列表 fragment
 */
abstract class HomeCategoryFragment2 : BaseFragment<FragmentHomeGridListBinding, HomeCategoryViewModel>() {
    override fun getLayoutId() = R.layout.fragment_home_grid_list

    override fun getBindingVariable() = 36

    /**
     * This is scoped to the parent fragment, so it is the same instance the parent and its other
     * children use.
     */
    private val homeViewModel: HomeViewModel by viewModels({ requireParentFragment() })

    /**
     * Both adapters are created on first use and live as long as the fragment, outliving each
     * view. Each is touched only in the branch for its own category.
     */
    private val productAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProductAdapter(mainViewModel) }
    private val casinoAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CasinoAdapter(mainViewModel) }

    /**
     * This stays -1 until onCreate. Because it is compared with SiteSection ordinals, any value
     * other than PROMOTE or FISHING leaves the grid with no adapter and no data.
     */
    private var category = -1

    override fun getViewModelClass(): Class<HomeCategoryViewModel> = HomeCategoryViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments bundle was set; a missing key yields 0.
        category = requireArguments().getInt("category")
    }

    override fun onDestroyView() {
        with(viewDataBinding.recyclerView) {
            // The adapter is released from the RecyclerView before the view is destroyed, since
            // the fragment keeps the adapters after the view is gone.
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        // This runs after initRecyclerView, so the default 3-column grid exists before any span
        // value arrives.
        observeViewModels()
    }

    private fun observeViewModels() {
        if (category == SiteSection.PROMOTE.ordinal) {
            viewModel.casinoCategories.observe(viewLifecycleOwner) { list ->
                casinoAdapter.setItems(list)
            }
        } else if (category == SiteSection.FISHING.ordinal) {
            viewModel.productList.observe(viewLifecycleOwner) { list ->
                productAdapter.setItems(list)
            }
        }

        homeViewModel.greeting.observe(viewLifecycleOwner, ObserverAdapter {
            // Every emission replaces the layout manager and reattaches the adapter with the
            // converted span.
            initRecyclerView(it.toInt())
        })
    }

    private fun initRecyclerView(span: Int = 3) {
        val manager = FixedGridLayoutManager(context, span)

        viewDataBinding.recyclerView.run {
            // The old manager and adapter are cleared before the new manager is installed, so the
            // adapter is attached afresh to the new grid.
            itemAnimator = null
            layoutManager = null
            adapter = null
            layoutManager = manager

            var homeCategoryAdapter: RecyclerView.Adapter<*>? = null
            if (category == SiteSection.PROMOTE.ordinal) {
                homeCategoryAdapter = casinoAdapter
                // The span is set before the adapter is attached below, so holders created for
                // this layout compute their margins with it.
                casinoAdapter.setSpanCount(span)
            } else if (category == SiteSection.FISHING.ordinal) {
                homeCategoryAdapter = productAdapter
                productAdapter.setSpanCount(span)
            }
            adapter = homeCategoryAdapter
        }
    }
}
