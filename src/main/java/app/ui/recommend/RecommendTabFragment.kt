/*
 * Shows either grouped recommendations or the full activity list in one vertical RecyclerView,
 * depending on the type passed through newInstance. onCreate starts the fetch for that type, and
 * onViewCreated builds the adapter and layout manager and then observes both LiveData lists, each
 * pushing its data into the shared RecommendAdapter. For the AllActivity type it also reports each
 * activity row seen on screen to AnalyticsTracker. onResume reports the visible rows and adds a
 * debounced scroll listener, onPause removes it, and shownItems keeps a row from being reported
 * twice until the next resume.
 */
package app.ui.recommend

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import app.databinding2.FragmentRecommendTabBinding as RecommendTabBinding
import app.model.ActivityType
import app.navigation.promotion.AnalyticsTracker
import app.navigation2.launchOnMain
import bbin.mobile.data.api.lobby.ActivityListResponse
import bbin.mobile.data.source.local.recommend.RecommendEntity
import bbin.mobile.viewmodel.recommend.RecommendTabViewModel
import com.game6.`in`.r1.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.mobile.ui.fragment.recommend.adapter.RecommendAdapter

class RecommendTabFragment :
    BaseActivityFragment<RecommendTabBinding, RecommendTabViewModel>() {
    private lateinit var rvScrollListener: OnScrollListener
    private var scrollJob: Job? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Adapter positions that have already been reported; a position counts as shown once its value
     * is true.
     */
    private var shownItems = mutableMapOf<Int, Boolean>()
    private var recommendType: String? = null

    override fun getBindingVariable(): Int = 97

    override fun getLayoutId(): Int = R.layout.fragment_recommend_tab

    override fun getViewModelClass(): Class<RecommendTabViewModel> {
        return RecommendTabViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            recommendType = it.getString("RECOMMEND_TYPE")

            if (recommendType == ActivityType.Recommend.name) {
                viewModel.fetchRecommendList()
            } else if (recommendType == ActivityType.AllActivity.name) {
                viewModel.fetchActivityList()
                viewModel.fetchActivityDetail()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        // A pending job would call trackVisibleItems, which reads the layout manager, after the
        // view is gone, so the job is cancelled first.
        scrollJob?.cancel()
        getBinding().rvRecommend.layoutManager = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        val binding = getBinding()
        val recommendAdapter = RecommendAdapter(mainViewModel)
        recommendAdapter.setRecommendType(recommendType ?: "")

        binding.rvRecommend.setHasFixedSize(true)
        linearLayoutManager = LinearLayoutManager(requireContext(),  RecyclerView.VERTICAL, false)
        binding.rvRecommend.layoutManager = linearLayoutManager
        binding.rvRecommend.adapter = recommendAdapter
    }

    override fun onPause() {
        super.onPause()
        if (recommendType == ActivityType.AllActivity.name) {
            // rvScrollListener is lateinit; this point is reached only after onResume for the same
            // type has assigned it.
            removeScrollListener()
        }
    }

    override fun onResume() {
        super.onResume()
        if (recommendType == ActivityType.AllActivity.name) {
            trackVisibleItems()
            addScrollListener()
        }
    }

    private fun removeScrollListener() {
        val binding = getBinding()
        binding.rvRecommend.removeOnScrollListener(rvScrollListener)
    }

    private fun addScrollListener() {
        val binding = getBinding()


        // Clearing here, after onResume's own tracking pass, lets positions that were already
        // reported be reported again on later scrolls.
        shownItems.clear()
        rvScrollListener = object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Track visible items only once scrolling has paused
                scrollJob?.cancel()
                // Each scroll event cancels the previous job, so with events at 0, 100 and 200 ms
                // only the last job survives, and tracking runs at 700 ms.
                scrollJob = launchOnMain {
                    delay(500L)
                    trackVisibleItems()
                }

            }
        }

        binding.rvRecommend.addOnScrollListener(rvScrollListener)
    }

    /**
     * Walks every visible position and reports the ones not yet in shownItems. It uses the
     * position as an index into the activity list, so it relies on row i showing activities[i].
     * For example, with rows 2 to 4 visible and position 2 already marked, it reports 3 and 4 and
     * then marks all three.
     */
    private fun trackVisibleItems() {
        val activities = viewModel.getActivityList().value
        // Returns before touching the layout manager when there is no data, so the resume pass
        // does nothing until the list arrives.
        if (activities.isNullOrEmpty()) {
            return
        }

        var firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()


        // The layout manager returns a negative position when nothing is laid out, and that skips
        // the loop.
        if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= 0) {
            while (firstVisibleItemPosition <= lastVisibleItemPosition) {
                if (shownItems[firstVisibleItemPosition] != true) {
                    AnalyticsTracker.GameTracker.trackActivityShown(activities[firstVisibleItemPosition].Name, activities[firstVisibleItemPosition].Start.Image.cn)
                }
                shownItems[firstVisibleItemPosition] = true
                firstVisibleItemPosition++
            }
        }
    }

    private fun observeViewModel() {
        observeRecommendLists(viewModel.getRecommendList(), viewModel.getActivityList())
    }

    private fun observeRecommendLists(
        recommendListLiveData: LiveData<List<RecommendEntity>>,
        activityListLiveData: LiveData<List<ActivityListResponse.ActivityEntity>>
    ) {
        recommendListLiveData.observe(viewLifecycleOwner) { recommendList ->
            val adapter = getBinding().rvRecommend.adapter as RecommendAdapter

            //Recommend data
            val recommendData = recommendList.groupBy { it.gameKind }.toMap().values
            adapter.setRecommendGroups(ArrayList(recommendData))
        }

        activityListLiveData.observe(viewLifecycleOwner) { activities ->
            val adapter = getBinding().rvRecommend.adapter as RecommendAdapter

            //activity list data
            adapter.setActivities(activities)
        }
    }

    companion object {
        fun newInstance(recommendType: String): RecommendTabFragment {
            val fragment = RecommendTabFragment()
            val args = Bundle().apply {
                putString("RECOMMEND_TYPE", recommendType)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
