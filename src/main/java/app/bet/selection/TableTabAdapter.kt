/*
 * Builds the top-level tab strip of the hall, with one tab per game type that currently has tables
 * plus one for blockchain tables. A tab tap becomes a new list of table types in the hall state.
 * rebuildTabs takes the tab list from availableTabs, which queries the bet repository on every
 * read. A tap is throttled, publishes the tab's game types through publishTableTypes, moves the
 * selection flag and redraws all rows. selectTabByType, driven by the value of hallTableTypes,
 * highlights a tab again by its code without publishing anything.
 */
package app.bet.selection

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import app.bet.selection.TableTabPresenter.TabItem
import app.di.ui.mobile.core.state.HallUiState
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.game3.GameType
import app.sort.RankComparator
import app.table.BetRepository
import com.rd7.xbb_game.R
import ext.formatTabName
import ui.onItemClick

class TableTabAdapter(var context: Context) : RecyclerView.Adapter<TableTabAdapter.TableTabHolder<*>>() {

    private val bag = BagFactory.createBag()
    /**
     * Set at construction, so the 500 ms window also covers the first moments after the adapter is
     * created; only accepted taps reset it.
     */
    private var lastClickTime: Long = SystemClock.elapsedRealtime()

    var items: ArrayList<TabItem> = arrayListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        bag.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableTabHolder<*> {
        val view = LayoutInflater.from(context).inflate(R.layout.hall_tab1_item, parent, false)
        val holder = TableTabViewHolder(view)
        holder.onItemClick { p, _ ->
            if (p == -1) return@onItemClick

            // ignore clicks that come within 500 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                return@onItemClick
            }
            lastClickTime = SystemClock.elapsedRealtime()

            // Hands over the tab's own tableTypes list; publishTableTypes copies it before adding
            // to it.
            publishTableTypes(items[p].tableTypes)
            items.forEachIndexed { index, tabItem ->
                tabItem.isSelected = index == p
            }
            notifyDataSetChanged()
        }
        return holder
    }

    override fun onBindViewHolder(holder: TableTabHolder<*>, position: Int) {
        if (holder is TableTabViewHolder) {
            holder.bind(items[position], position)
            holder.itemView.requestLayout()
        }
    }

    inner class TableTabViewHolder(view: View) : TableTabHolder<TabItem>(view) {
        val rootView: View = view
        val newIcon: ImageView = itemView.findViewById(R.id.icon_new)
        val tabLabel: TextView = itemView.findViewById(R.id.tabContent)
        val logoView: ImageView = itemView.findViewById(R.id.iv_bc_logo)
        val selectedLine: TextView = itemView.findViewById(R.id.tab1SelectedLine)
        val selectedTriangle: ImageView = itemView.findViewById(R.id.tab1SelectedTriangle)

        fun bind(data: TableTabPresenter.TabItem, position: Int) {
            newIcon.visibility = if (data.isNew) View.VISIBLE else View.GONE
            rootView.setBackgroundColor(context.resources.getColor(R.color.hall_tabbar1_bg))
            logoView.visibility = View.GONE
            if (data.name == context.resources.getString(R.string.fish_prawn_crab_name)) {
                tabLabel.text = data.name
            } else {
                tabLabel.text = data.name.formatTabName()
            }
            // Selection shows in three places at once: the text colour, the underline view and the
            // triangle.
            if (data.isSelected) {
                tabLabel.setTextColor(context.resources.getColor(R.color.hall_tabbar1_selected_text_color))
            } else {
                tabLabel.setTextColor(context.resources.getColor(R.color.hall_tabbar1_normal_text_color_1))
            }
            selectedLine.visibility = if (data.isSelected) View.VISIBLE else View.GONE
            selectedTriangle.visibility = if (data.isSelected) View.VISIBLE else View.GONE
        }
    }

    abstract class TableTabHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Replaces items with a fresh list built from availableTabs. Each item keeps the tab's code as
     * its tag, starts with isNew false, and only the one at selectedIndex is selected. Because the
     * getter queries the repository at this moment, tab positions reflect the tables present at
     * this call.
     */
    fun rebuildTabs(selectedIndex: Int) {
        this.items = arrayListOf()

        availableTabs.forEachIndexed { index, tab ->
            items.add(TabItem(tab.first, false, tab.second, index == selectedIndex, tab.third))
        }

        this.notifyDataSetChanged()
    }

    // only game types that currently have tables get a tab
    private val availableTabs: List<Triple<String, String, ArrayList<GameType>>>
        get() {
            // Tabs appear in the fixed order of the checks below, not in GameType order. For
            // example, if only Sicbo and Paigow have tables and none is a blockchain table, the
            // result holds two entries, Sicbo at 0 and Paigow at 1. Each entry is the code string,
            // the string-resource name and the game types the tab publishes.
            val tabs = arrayListOf<Triple<String, String, ArrayList<GameType>>>()

            // Only the size of the returned list is used here.
            BetRepository.instance.tablesOf(GameType.fromCode("3310")!!, RankComparator()).let {
                if (it.size != 0) {
                    tabs.add(Triple("3310", context.getString(R.string.baccarat_name), arrayListOf(GameType.Baccarat)))
                }
            }

            BetRepository.instance.tablesOf(GameType.fromCode("3311")!!, RankComparator()).let {
                if (it.size != 0) {
                    tabs.add(Triple("3311", context.getString(R.string.dragon_tiger_name), arrayListOf(GameType.DragonTiger)))
                }
            }

            BetRepository.instance.tablesOf(GameType.fromCode("3312")!!, RankComparator()).let {
                if (it.size != 0) {
                    tabs.add(Triple("3312", context.getString(R.string.sicbo_name), arrayListOf(GameType.Sicbo)))
                }
            }

            BetRepository.instance.tablesOf(GameType.fromCode("3313")!!, RankComparator()).let {
                if (it.size != 0) {
                    tabs.add(Triple("3313", context.getString(R.string.roulette_name), arrayListOf(GameType.Roulette)))
                }
            }

            BetRepository.instance.tablesOf(GameType.fromCode("3316")!!, RankComparator()).let {
                if (it.size != 0) {
                    tabs.add(Triple("3316", context.getString(R.string.sedie_name), arrayListOf(GameType.Sedie)))
                }
            }

            BetRepository.instance.tablesOf(GameType.fromCode("3317")!!, RankComparator()).let {
                if (it.size != 0) {
                    tabs.add(Triple("3317", context.getString(R.string.fantan_name), arrayListOf(GameType.Fantan)))
                }
            }

            BetRepository.instance.tablesOf(GameType.fromCode("3315")!!, RankComparator()).let {
                if (it.size != 0) {
                    tabs.add(Triple("3315", context.getString(R.string.bull_name), arrayListOf(GameType.BullBull)))
                }
            }

            BetRepository.instance.tablesOf(GameType.fromCode("3319")!!, RankComparator()).let {
                if (it.size != 0) {
                    tabs.add(Triple("3319", context.getString(R.string.three_card_poker_name), arrayListOf(GameType.ThreeCard)))
                }
            }

            BetRepository.instance.tablesOf(GameType.fromCode("3314")!!, RankComparator()).let {
                if (it.size != 0) {
                    tabs.add(Triple("3314", context.getString(R.string.three_face_name), arrayListOf(GameType.ThreeFace)))
                }
            }

            BetRepository.instance.tablesOf(GameType.fromCode("3331")!!, RankComparator()).let {
                if (it.size != 0) {
                    tabs.add(Triple("3331", context.getString(R.string.paigow_name), arrayListOf(GameType.Paigow)))
                }
            }

            // the blockchain tables, of every game, under one tab (the hall lists them by GameType.BlockChain)
            if (BetRepository.instance.tables().values.any { it.isBlockChain() }) {
                // Added last, so when present the blockchain tab always sits at the end of the
                // strip.
                tabs.add(Triple(GameType.BlockChain.code, context.getString(R.string.block_chain_title), arrayListOf(GameType.BlockChain)))
            }

            return tabs
        }

    /**
     * Walks the whole freshly computed list and keeps the last match, falling back to 0, the first
     * tab, when no code matches. The index therefore lines up with items only while the set of
     * available tabs has not changed since rebuildTabs.
     */
    private fun indexOfTab(type: String): Int {
        var index = 0
        availableTabs.forEachIndexed { i, item ->
            if (item.first == type) {
                index = i
            }
        }
        return index
    }

    /**
     * Moves only the highlight; unlike a tap, it neither applies the throttle nor publishes to the
     * hall state.
     */
    fun selectTabByType(type: String) {
        val index = indexOfTab(type)
        items.forEachIndexed { i, item -> item.isSelected = i == index }
        notifyDataSetChanged()
    }

    private fun publishTableTypes(types: ArrayList<GameType>) {
        // Copying keeps the fish-prawn-crab additions below out of the tab item's own list, so
        // repeated taps on the sicbo tab do not keep growing it.
        val arr = types.clone() as ArrayList<GameType>
        // Expects hallTableTypes to already hold a non-empty list. Only the first entries are
        // compared, so a tap on the tab whose first type is already current publishes nothing.
        val oldTypes = HallUiState.instance.hallTableTypes.value!!
        if (oldTypes[0] != arr[0]) {
            // the sicbo tab also lists the fish-prawn-crab games
            if (arr[0] == GameType.Sicbo) {
                // The published list becomes Sicbo, FishPrawnCrab, ThaiFishPrawnCrab with Sicbo
                // still first, so selectTabByType finds the sicbo tab again.
                arr.add(GameType.FishPrawnCrab)
                arr.add(GameType.ThaiFishPrawnCrab)
                HallUiState.instance.hallTableTypes.onNext(arr)
            } else {
                HallUiState.instance.hallTableTypes.onNext(arr)
            }
        }
    }
}
