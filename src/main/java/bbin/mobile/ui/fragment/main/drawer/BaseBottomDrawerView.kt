/*
 * Shows one game list at a time in a drawer, picking the list by a sort id string from a shared
 * map. The init block runs inflateBinding, the subclass's setupViews and bindAdapter in that
 * order, so setupViews runs before any subclass property initializer. Callers fill the map with
 * loadMap and set login state, then call initialize, which runs setupData, loadTabs and
 * setupListeners. showSortedItems then switches between the game list and an empty message.
 */
package bbin.mobile.ui.fragment.main.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.model.BottomDrawerData
import app.mobile.ui.page.main.drawer.DrawerAdapter
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
import app.databinding2.ViewBottomDrawerBinding as BottomDrawerBinding

abstract class BaseBottomDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var binding: BottomDrawerBinding? = null
    /**
     * Keyed by sort id and only added to by loadMap, so keys from earlier calls stay unless
     * overwritten.
     */
    var map = mutableMapOf<String, BottomDrawerData>()
    val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DrawerAdapter() }
    var showSelectForYouTab = true
    var login = true

    init {
        inflateBinding(context)
        setupViews()
        bindAdapter()
    }

    /**
     * Copies each entry over any existing one with the same key and keeps the tab flag for
     * loadTabs.
     */
    open fun loadMap(map: Map<String, BottomDrawerData>, showSelectForYouTab: Boolean) {
        this.showSelectForYouTab = showSelectForYouTab
        map.keys.forEach {
            this@BaseBottomDrawerView.map[it] = map[it] ?: BottomDrawerData("", "", mutableListOf())
        }
    }

    fun showSortedItems(sortedId: String) {
        val response = map[sortedId]
        // A missing id, a null list and an empty list all lead to the empty message.
        if (response == null || response.gameList.isNullOrEmpty()) {
            binding?.rvList?.visibility = View.GONE
            binding?.tvEmpty?.visibility = View.VISIBLE
            // Only id "1" gets the recently played wording.
            if (sortedId == "1") {
                binding?.tvEmpty?.setText(R.string.no_recently_played)
            } else {
                binding?.tvEmpty?.setText(R.string.empty_game_try_another_page)
            }
        } else {
            adapter.setItems(response.gameList)
            binding?.tvEmpty?.visibility = View.GONE
            binding?.rvList?.visibility = View.VISIBLE
            // Every switch to a non-empty tab starts at the first item.
            binding?.rvList?.scrollToPosition(0)
        }
    }

    fun bindAdapter() {
        binding?.rvList?.adapter = adapter
    }

    fun initialize() {
        setupData()
        loadTabs()
        setupListeners()
    }

    // "0" is the for-you tab and "1" the recently played tab; both need a login
    fun loadTabs() {
        // Order is "0", then "1", then the remaining keys in map order; with login true and the
        // flag false, the tabs are "1" followed by the others.
        if (login && showSelectForYouTab) {
            loadTab("0")
        }
        if (login) {
            loadTab("1")
        }
        map.keys.forEach {
            if (it != "0" && it != "1") {
                loadTab(it)
            }
        }
    }

    fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // Attaching to this layout makes the inflated root its child.
        binding = BottomDrawerBinding.inflate(inflater, this, true)
    }

    fun setLoginStatus(isLogin: Boolean?) {
        // A null status counts as logged in.
        login = isLogin ?: true
    }

    fun setViewModel(mainViewModel: MainViewModel) {
        adapter.bindViewModel(mainViewModel)
    }

    abstract fun setupViews()

    abstract fun closeDrawer(triggerByUser: Boolean? = false)

    abstract fun setupData()

    abstract fun setupListeners()

    abstract fun loadTab(sortId: String)

}
