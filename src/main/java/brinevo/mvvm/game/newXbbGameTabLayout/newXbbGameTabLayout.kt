/*
 * Shows one tab per table group of a game type and keeps the selection in step with
 * TableGroupSelector. populateTabs rebuilds the tabs from TableRegistry, tagging each with its
 * group id, and selects the requested group. A user's pick reaches the view model through
 * onTabSelected, while indices pushed on indexSubject select tabs from the other side. Each switch
 * away from a tab blocks taps on all tabs for 500 ms.
 */
package brinevo.mvvm.game.newXbbGameTabLayout

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import com.rd7.xbb_game.R
import app.game3.GameType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import shared.app.ui.base.state.DisposableOwner
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.table.TableRegistry
import app.switchmap.bet.TableGroupSelector

class newXbbGameTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TabLayout(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener, DisposableOwner {
    override val bag: CompositeDisposable = BagFactory.createBag()
    override var viewModel: TableGroupSelector = TableGroupSelector()

    init {
        setSelectedTabIndicatorColor(resources.getColor(R.color.hall_tabbar2_selected_Indicator_color))
        // Two density-independent pixels, e.g. density 3.0 gives a 6 px indicator.
        setSelectedTabIndicatorHeight((resources.displayMetrics.density * 2).toInt())
        setTabTextColors(
            resources.getColor(R.color.hall_tabbar2_normal_text_color),
            resources.getColor(R.color.hall_tabbar2_selected_text_color)
        )
        addOnTabSelectedListener(this)
        disableTabs()
    }

    fun populateTabs(selectedGroupId: Int, tableType: GameType) {
        viewModel.tableType = tableType
        // Computed against the registry's id list, so it assumes getGroupIds and getGroupNames
        // list groups in the same order.
        val selectedIndex = findSelectedTabIndex(tableType, selectedGroupId)
        val groupNames = TableRegistry.instance().getGroupNames(tableType)
        removeAllTabs()
        for (i in groupNames.indices) {
            val group = groupNames[i]
            val tab = newTab().setText(group.second)
            // onTabSelected parses this tag with toString().toInt(), so each group's first value
            // must read as an Int or selection throws.
            tab.tag = group.first

            // Adding a tab as selected fires onTabSelected, so building the tabs already reports
            // the chosen group to the view model.
            if (i == selectedIndex) {
                addTab(tab, true)
            } else {
                addTab(tab, false)
            }
        }
        viewModel.observeGroupSelect()
    }

    fun enableTabs() {
        // Enables the children of the first child, the strip that holds the tab views.
        val tabs = getChildAt(0) as LinearLayout
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i)
            tab.isEnabled = true
        }
    }

    fun disableTabs() {
        val tabs = getChildAt(0) as LinearLayout
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i)
            tab.isEnabled = false
        }
    }

    // Position of the group id among the registered groups, 0 when it is not found
    fun findSelectedTabIndex(tableType: GameType, groupId: Int): Int {
        // If the id appears more than once the last match wins; e.g. ids [3, 7, 9] with groupId 7
        // give 1.
        var tabIndex = 0
        TableRegistry.instance().getGroupIds(tableType).forEachIndexed { index, id ->
            if (id == groupId) {
                tabIndex = index
            }
        }
        return tabIndex
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Out-of-range indices give a null tab and are ignored; selecting a different tab runs
        // onTabSelected, which reports its tag back to the view model.
        viewModel.indexSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = { t: Int ->
            val tab = getTabAt(t)
            tab?.select()
        }).addTo(bag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bag.clear()
    }

    override fun onTabReselected(tab: Tab?) {}

    override fun onTabUnselected(tab: Tab?) {
        // Tabs stay disabled until the delayed re-enable runs
        disableTabs()
        isEnabled= false
        // Handler() binds to the calling thread's looper; e.g. a switch at t=0 makes the tabs
        // tappable again from about t=500 ms.
        Handler().postDelayed({ this.enableTabs() }, 500)
    }

    override fun onTabSelected(tab: Tab?) {
        tab?.let {
            // The tag carries the group id, not the tab position, despite the parameter name.
            viewModel.selectGroup(groupIndex = it.tag.toString().toInt())
        }
    }
}
