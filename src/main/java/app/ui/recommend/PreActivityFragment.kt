/*
 * Shows a vertical list of pre-activity entries whose reminder flag depends on login. onCreate
 * fetches the list only when the argument type is PreActivity. onViewCreated attaches a
 * RecommendTabAdapter first and then observes the list and the login state; the order matters
 * because the observer casts the adapter that setup has already set. Each list emission passes
 * through PreActivityObserver, and each login-state change triggers a refetch.
 */
package app.ui.recommend

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentRecommendTabBinding as RecommendTabBinding
import app.model.ActivityType
import bbin.mobile.data.source.local.activity.PreActivityEntity
import bbin.mobile.viewmodel.recommend.RecommendTabViewModel
import com.game6.`in`.r1.R

class PreActivityFragment : BaseActivityFragment<RecommendTabBinding, RecommendTabViewModel>() {
    private var recommendType: String? = null

    override fun getBindingVariable(): Int = 97
    override fun getLayoutId(): Int = R.layout.fragment_recommend_tab
    override fun getViewModelClass(): Class<RecommendTabViewModel> {
        return RecommendTabViewModel::class.java
    }

    /**
     * Runs once per fragment instance, not on each view rebuild; types other than PreActivity
     * fetch nothing here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            recommendType = it.getString("RECOMMEND_TYPE")

            if (recommendType == ActivityType.PreActivity.name) {
                viewModel.fetchPreActivityList()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        val binding = getBinding()
        val recommendAdapter = RecommendTabAdapter(mainViewModel, viewModel)

        binding.rvRecommend.setHasFixedSize(true)
        binding.rvRecommend.layoutManager = LinearLayoutManager(requireContext(),  RecyclerView.VERTICAL, false)
        binding.rvRecommend.adapter = recommendAdapter
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they are removed when the view is
     * destroyed and added afresh with each new view.
     */
    private fun observeViewModel() {
        observePreActivities(viewModel.getPreActivityList())

        // Any emission refetches the list, and the new list then reaches the adapter through
        // PreActivityObserver.
        viewModel.getLoginState().observe(viewLifecycleOwner) { checkLoginState ->
            viewModel.fetchPreActivityList()
        }
    }

    private fun observePreActivities(recommendListLiveData: LiveData<List<PreActivityEntity>>) {
        recommendListLiveData.observe(viewLifecycleOwner, PreActivityObserver(this))
    }

    /**
     * It runs only while the view exists, because it reads the binding; the branch that
     * checkLoginThen picks decides whether the entries get reminderOn true or false.
     */
    class PreActivityObserver(private val fragment: PreActivityFragment) : Observer<List<PreActivityEntity>> {
        override fun onChanged(it: List<PreActivityEntity>) {
            val adapter = fragment.getBinding().rvRecommend.adapter as RecommendTabAdapter

            fragment.mainViewModel.checkLoginThen(
                {
                    adapter.setPreActivities(it, reminderOn = true)
                },
                {
                    adapter.setPreActivities(it, reminderOn = false)
                }
            )
        }
    }

    companion object {
        /**
         * The type goes into arguments rather than a field, so onCreate can read it again when the
         * system recreates the fragment.
         */
        fun newInstance(recommendType: String): PreActivityFragment {
            val fragment = PreActivityFragment()
            val args = Bundle().apply {
                putString("RECOMMEND_TYPE", recommendType)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
