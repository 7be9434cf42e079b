/*
 * Base for one category page inside the home page: it reads its category index from the arguments,
 * shares HomeViewModel with the parent fragment and, once the view exists, sets up the list and
 * forwards the category view model's activity labels and images into the subclass's adapter.
 * Subclasses supply the adapter, the list setup and their own data observers.
 */
package app.home.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import bbin.mobile.viewmodel.home.HomeCategoryViewModel
import bbin.mobile.viewmodel.home.HomeViewModel
import com.game6.`in`.r1.R
import app.ui.base.BaseFragment
import app.databinding2.FragmentHomeCardListBinding as HomeCardListBinding

abstract class HomeCategoryFragment : BaseFragment<HomeCardListBinding, HomeCategoryViewModel>() {

    override fun getBindingVariable(): Int = 36
    override fun getLayoutId(): Int = R.layout.fragment_home_card_list
    override fun getViewModelClass(): Class<HomeCategoryViewModel> = HomeCategoryViewModel::class.java

    // View model shared with the parent fragment
    private val viewModelDelegate = createViewModelLazy(HomeViewModel::class, OwnerStoreProducer { requireParentFragment() }, factoryProducer = null)
    /**
     * Resolved lazily from the parent fragment's ViewModelStore, so reading it before this
     * fragment has a parent throws; with no factory given, this fragment's default factory is
     * used.
     */
    val homeViewModel: HomeViewModel by viewModelDelegate

    /**
     * Stays -1 until onCreate; a missing "category" key gives 0, and missing arguments throw.
     */
    var categoryIndex = -1
        private set

    abstract fun observeData()
    abstract val adapter: CategoryAdapter
    abstract fun setupRecyclerView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryIndex = requireArguments().getInt("category")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeLists()
    }

    override fun onDestroyView() {
        // Detaching the adapter before teardown keeps it from holding the destroyed RecyclerView.
        viewDataBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    class OwnerStoreProducer(private val ownerProducer : () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    /** Rebuilds the list when the home page asks its pages to refresh (subclasses observe it). */
    open fun observeReloadEvent() {}

    open fun observeLists() {
        observeData()
        observeReloadEvent()

        viewModel.activityLabels.observe(viewLifecycleOwner, Observer {
            // A null value is skipped, so the adapter keeps its previous labels.
            if (it != null) {
                adapter.activityLabels = it
            }
        })

        viewModel.defaultDataImgs.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                adapter.defaultDataImgs = it
            }
        })
    }
}
