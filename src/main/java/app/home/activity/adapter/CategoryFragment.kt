/*
 * Shows the games of one site section in a vertical list. newInstance stores the category number
 * in the arguments. observeData compares categoryIndex with SiteSection ordinals, picks the
 * matching LiveData and passes each non-null list to the adapter's defaultDatas. A refresh event
 * from homeViewModel runs setupRecyclerView again so the list is rebuilt.
 */
package app.home.activity.adapter

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ObserverAdapter
import app.model.SiteSection
import bbin.mobile.extension.utils.FixedLinearLayoutManager
import bbin.mobile.viewmodel.home.HomeCategoryViewModel

class CategoryFragment : BaseGameListFragment() {

    /**
     * lazy postpones creation until first use. The cast throws if viewModel is not a
     * HomeCategoryViewModel at that point.
     */
    override val adapter: CategoryGamesAdapter by lazy { CategoryGamesAdapter(viewModel as HomeCategoryViewModel,mainViewModel) }

    override fun setupRecyclerView() {
        val manager = FixedLinearLayoutManager(context,
            LinearLayoutManager.VERTICAL, false)

        viewDataBinding.apply {
            // With no item animator, data changes redraw without change animations.
            recyclerView.itemAnimator = null
            // Clearing the layout manager and adapter first makes the RecyclerView drop its
            // current views and lay everything out again, which is what a refresh needs.
            recyclerView?.layoutManager = null
            recyclerView?.adapter = null
            recyclerView?.layoutManager = manager
            recyclerView?.adapter =adapter
        }

    }

    override fun observeData() {
        // Only one section's LiveData is observed. An index matching none of these ordinals leaves
        // the adapter without data.
        when (categoryIndex) {
            SiteSection.CASINO.ordinal -> viewModel.casinoData.observe(
                viewLifecycleOwner, Observer {
                    if (it != null){
                        // Null emissions are skipped, so the previous list stays on screen.
                        adapter.defaultDatas = it
                    }
                }
            )
            SiteSection.VIDEO.ordinal -> viewModel.videoData.observe(
                viewLifecycleOwner, Observer {
                    if (it != null){
                        adapter.defaultDatas = it

                    }
                }
            )
            SiteSection.SPORT.ordinal -> viewModel.sportData.observe(
                viewLifecycleOwner, Observer {
                    if (it != null){
                        adapter.defaultDatas = it

                    }
                }
            )
            SiteSection.LOTTERY.ordinal -> viewModel.lotteryData.observe(
                viewLifecycleOwner, Observer {
                    if (it != null){
                        adapter.defaultDatas = it

                    }
                }
            )

            SiteSection.CHESS.ordinal -> viewModel.chessData.observe(
                viewLifecycleOwner, Observer {
                    if (it != null){
                        adapter.defaultDatas = it

                    }
                }
            )
        }

    }



    override fun observeReloadEvent() {
        super.observeReloadEvent()
        // Each activityRefresh event re-attaches a new layout manager and the same adapter
        // instance.
        homeViewModel.activityRefresh.observe(
            viewLifecycleOwner, ObserverAdapter {
                setupRecyclerView()
            }
        )
    }

    companion object {
        /**
         * @param gameCategory: 遊戲大類編號
         * **/
        fun newInstance(gameCategory:Int
        ) = CategoryFragment().apply {
            this.arguments = Bundle().apply {
                putInt("category",gameCategory)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
