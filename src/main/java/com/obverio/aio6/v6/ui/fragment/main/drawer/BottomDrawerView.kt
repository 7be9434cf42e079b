/*
 * Bottom drawer that lists items by category tabs. loadMap fills the base map, then the tabs are
 * built by loadTab, one per sort key, with the key kept in the tab's tag. Selecting a tab shows
 * that key's items. The header and the toggle open or close the content area, and AnalyticsTracker
 * records each open and close.
 */
package com.obverio.aio6.v6.ui.fragment.main.drawer

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import bbin.mobile.ui.fragment.main.drawer.BaseBottomDrawerView
import com.google.android.material.tabs.TabLayout
import app.model.BottomDrawerData
import app.navigation.promotion.AnalyticsTracker

class BottomDrawerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseBottomDrawerView(context, attrs, defStyleAttr) {

    /**
     * The show argument is ignored, so this always hides the content. If the toggle was checked,
     * unchecking it also fires the listener in setupViews, which logs a drawer-closed event.
     */
    override fun closeDrawer(show: Boolean?) {
        binding?.layoutContent?.visibility = GONE
        binding?.toggleDrawer?.isChecked = false
    }

    override fun setupData() {
        binding?.tabCategory?.removeAllTabs()
        // Clearing the listeners keeps repeated setup from stacking several selection callbacks.
        binding?.tabCategory?.clearOnTabSelectedListeners()
    }

    override fun setupListeners() {
        binding?.tabCategory?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // The tag is the sort key set in loadTab. A null tab throws here.
                val sort = tab?.tag as String
                showSortedItems(sort)

                // Tracking and adapter selection happen only while the content is open, so
                // selections made while collapsed are not recorded.
                if (binding?.layoutContent?.isVisible == true) {
                    AnalyticsTracker.trackCategoryShown(
                        tab.position,
                        tab.text.toString()
                    )
                    adapter.selectCategory(
                        tab.position,
                        tab.text.toString()
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun setupViews() {

        // Tapping the header flips the drawer toggle
        binding?.layoutHeader?.setOnClickListener {
            binding?.toggleDrawer?.isChecked = binding?.toggleDrawer?.isChecked == false
        }

        binding?.toggleDrawer?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding?.layoutContent?.visibility = VISIBLE

                val position = binding?.tabCategory?.selectedTabPosition ?: 0
                AnalyticsTracker.trackCategoryShown(
                    position,
                    binding?.tabCategory?.getTabAt(position)?.text.toString()
                )

            } else {
                binding?.layoutContent?.visibility = GONE

                AnalyticsTracker.trackDrawerClosed()
            }
        }
    }

    override fun loadMap(map: Map<String, BottomDrawerData>, refreshTab: Boolean) {
        super.loadMap(map, refreshTab)

        this.initialize()

        val sort =
            binding?.tabCategory?.getTabAt(0)?.tag
        sort?.let { showSortedItems(it as String) }
    }

    override fun loadTab(sort: String) {
        val group = map[sort]

        val tabPromotions =
            binding?.tabCategory?.newTab()!!.apply {
                text = group?.categoryName
                tag = sort
            }

        binding?.tabCategory?.addTab(tabPromotions)
    }
}
