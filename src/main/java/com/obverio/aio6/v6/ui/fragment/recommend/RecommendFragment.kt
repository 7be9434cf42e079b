/*
 * Shows recommendation content as tabs in a ViewPager, with two or three pages depending on
 * whether the pre-activity tab is enabled. The starting tab comes from the fragment arguments in
 * onCreate and is kept in viewModel.position. setContentVisible then builds the adapter, labels
 * and selects the tabs, and records each later page change. AnalyticsTracker gets a discount event
 * for the initial position and for every change to a different page.
 */
package com.obverio.aio6.v6.ui.fragment.recommend

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import bbin.mobile.data.model.ToolBarType
import client.game.app.feature.ui.fragment.recommend.RecommendFragmentBase
import com.game6.`in`.r1.R
import app.model.ActivityType
import app.model.StorageKey
import app.navigation.promotion.AnalyticsTracker
import app.ui.recommend.PreActivityFragment
import app.ui.recommend.RecommendTabFragment

class RecommendFragment : RecommendFragmentBase() {

    override fun setupViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, so the Recommend fallback applies only when the
        // arguments Bundle itself is null.
        viewModel.position = this.arguments?.getInt(
            StorageKey.RecommendTab.name
        ) ?: ActivityType.Recommend.ordinal

        AnalyticsTracker.trackDiscount(viewModel.position)
    }

    override fun setupListeners() {
    }

    override fun getToolBarType(): ToolBarType = ToolBarType.ONLY_LEAVE

    override fun setContentVisible(isShowTab: Boolean) {
        with(binding) {
            val recommendActivityTab = recommendTab.newTab()
            recommendActivityTab.text = getString(R.string.recommend_activity)
            val eventTab = recommendTab.newTab()
            eventTab.text = getString(R.string.rank_activity)
            val preActivityTab = recommendTab.newTab()
            preActivityTab.text = getString(R.string.coming_soon)

            // With isShowTab false, only two pages exist and the pre-activity page is left out.
            val tab = if (isShowTab) {
                arrayListOf(
                    ActivityType.Recommend.name,
                    ActivityType.AllActivity.name,
                    ActivityType.PreActivity.name
                )
            } else {
                arrayListOf(ActivityType.Recommend.name, ActivityType.AllActivity.name)
            }

            recommendViewPager.adapter = TabPagerAdapter(tab, childFragmentManager, 1, this@RecommendFragment, isShowTab)
            // Linking the tab layout to the pager builds one tab per adapter page, so the labels
            // and icons below are set by index afterwards.
            recommendTab.setupWithViewPager(recommendViewPager)
            recommendTab.getTabAt(0)?.text = getString(R.string.lobby_recommend)
            recommendTab.getTabAt(1)?.text = getString(R.string.rank_activity)
            // In the two-tab case, getTabAt(2) returns null and the safe call skips the label and
            // the icon.
            recommendTab.getTabAt(2)?.text = getString(R.string.coming_soon)
            recommendTab.getTabAt(0)?.setIcon(R.drawable.selector_recommend_tab)
            recommendTab.getTabAt(1)?.setIcon(R.drawable.selector_recommend_event_tab)
            recommendTab.getTabAt(2)?.setIcon(R.drawable.selector_recommend_pre_activity_tab)
            // If the stored position has no tab, for example 2 when only two tabs exist, nothing
            // is selected.
            recommendTab.getTabAt(viewModel.position)?.select()
            val onPageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Reselecting the page already stored is not tracked; only moves to a
                    // different position send an event.
                    if (viewModel.position != position) AnalyticsTracker.trackDiscount(position)
                    viewModel.position = position
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }
            }
            recommendViewPager.addOnPageChangeListener(onPageChangeListener)
        }
    }

    class TabPagerAdapter(
        private val tabs: ArrayList<String>,
        fm: FragmentManager,
        behavior: Int,
        currentFragment: RecommendFragment,
        isShowTab: Boolean
    ) : FragmentPagerAdapter(fm, behavior) {

        override fun getCount() = tabs.size

        override fun getItem(position: Int): Fragment {
            // The tab name decides the page type: PreActivity gets a PreActivityFragment, and
            // every other name gets a RecommendTabFragment, each given that name.
            return if (tabs[position] == ActivityType.PreActivity.name) PreActivityFragment.newInstance(tabs[position]) else RecommendTabFragment.newInstance(tabs[position])
        }
    }

}
