/*
 * Base screen for the recommendation page, backed by RecommendViewModel and the fragment_recommend
 * layout. Subclasses supply the views, the listeners, the toolbar type and the way content is
 * shown or hidden. Once the view exists, this class calls them in a fixed order and then asks the
 * view model to load pre-activities, recommendations, all activities and the BB activities, and to
 * refresh pre-activities. Content is shown only while the observed pre-activity list is non-empty.
 */
package app.ui.recommend

import android.os.Bundle
import android.view.View
import app.databinding2.FragmentRecommendBinding2 as FragmentRecommendBinding
import app.model.ObserverAdapter
import app.ui.base.BaseFragment
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.data.source.local.activity.PreActivityEntity
import bbin.mobile.viewmodel.recommend.RecommendViewModel
import com.game6.`in`.r1.R

abstract class RecommendFragment2 : BaseFragment<FragmentRecommendBinding, RecommendViewModel>() {
    private val variableId: Int = 83
    private val layoutId: Int = R.layout.fragment_recommend
    private var viewCache: HashMap<Any, Any>? = null

    override fun getBindingVariable(): Int {
        return variableId
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getViewModelClass(): Class<RecommendViewModel> {
        return RecommendViewModel::class.java
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar title and type are set again when the user comes
        // back to this screen.
        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclass views are set up before the observer is registered, so setContentVisible has
        // views to act on.
        setupViews()
        observePreActivities()
        setupListeners()
        viewModel.loadPreActivityList()
        viewModel.loadRecommendList()
        viewModel.loadAllActivity()
        viewModel.loadBBActivity()
        viewModel.refreshPreActivity()
    }

    abstract fun setupViews()
    abstract fun setupListeners()
    abstract fun getToolBarType(): ToolBarType

    fun setupToolbar() {
        setToolBarConfig(
            ToolBarConfig(
                getString(R.string.lobby_recommend),
                getToolBarType()
            )
        )
    }
    /**
     * Open so that subclasses can react to the list in their own way. An empty list hides the
     * content, and a list of one or more items shows it.
     */
    open fun observePreActivities() {
        viewModel.preActivityData.observe(
            viewLifecycleOwner,
            ObserverAdapter { preActivity: List<PreActivityEntity> ->
                if (preActivity.isEmpty()) {
                    setContentVisible(false)
                } else {
                    setContentVisible(true)
                }
            })
    }

    abstract fun setContentVisible(visible: Boolean)

    fun clearViewCache() {
        // 只在viewCache存在时清除
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
