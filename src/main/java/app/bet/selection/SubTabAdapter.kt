/*
 * Shows the group sub-tabs of one game type as a selectable row and turns a tap into a new group
 * selection in the hall state. loadItems must run first: it records the game type and builds one
 * item per group tab from the table registry. A tap is throttled and then publishes the item's
 * groupId to the stream for the recorded game type. It then moves the selection flag to the tapped
 * item and redraws every row, and bind gives the selected row a border.
 */
package app.bet.selection

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import app.di.ui.mobile.core.state.HallUiState
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.game3.GameType
import app.table.TableRegistry
import com.rd7.xbb_game.R
import ui.onItemClick
import model.SubTabItem

class SubTabAdapter(var context: Context) :
    RecyclerView.Adapter<SubTabAdapter.SubTabHolder<*>>() {

    private val bag = BagFactory.createBag()
    /**
     * Starts at construction time, so taps within 500 ms of the adapter being created are also
     * dropped.
     */
    private var lastClickTime: Long = SystemClock.elapsedRealtime()

    /**
     * Replaced, not cleared, by loadItems. After loadItems and after each accepted tap, at most
     * one item has isSelected set. The click handler and onBindViewHolder read this list by
     * position.
     */
    var items: ArrayList<SubTabItem> = arrayListOf()

    /**
     * Chooses which hall state stream saveSelection writes to. While it is null, or a type with no
     * branch there, taps still move the highlight but publish nothing.
     */
    var tableType: GameType? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        bag.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTabHolder<*> {
        val view = LayoutInflater.from(context).inflate(R.layout.hall_tab2_item, parent, false)
        val holder = SubTabViewHolder(view)

        // p is the adapter position; -1 means the holder no longer maps to an item, so there is
        // nothing to select.
        holder.onItemClick { p, _ ->
            if (p == -1) return@onItemClick

            // ignore clicks that come within 500 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                return@onItemClick
            }
            // Only accepted taps move the window: with a last accepted tap at 10,000 ms, a tap at
            // 10,300 is dropped, while one at 10,600 is taken and becomes the new reference.
            lastClickTime = SystemClock.elapsedRealtime()

            // Passes the tapped item's groupId, not its position, so the hall state receives the
            // group identifier even though saveSelection calls its parameter index.
            saveSelection(items[p].groupId)
            items.forEachIndexed { index, item ->
                item.isSelected = index == p
            }
            // A full refresh is needed because both the newly selected and the previously selected
            // rows change their background.
            notifyDataSetChanged()
        }

        return holder
    }

    override fun onBindViewHolder(holder: SubTabHolder<*>, position: Int) {
        if (holder is SubTabViewHolder) {
            holder.bind(items[position], position)
            // Asks for a new layout pass so the row is re-measured after its text and background
            // change.
            holder.itemView.requestLayout()
        }
    }

    inner class SubTabViewHolder(view: View) : SubTabHolder<SubTabItem>(view) {
        val rootView: View = view
        val newIcon: ImageView = itemView.findViewById(R.id.icon_new)
        val label: TextView = itemView.findViewById(R.id.tabContent)

        fun bind(data: SubTabItem, position: Int) {
            newIcon.visibility = if (data.isNew) View.VISIBLE else View.GONE
            label.text = data.name
            // The text colour is the same for selected and unselected rows; only the background
            // marks the selection.
            label.setTextColor(context.resources.getColor(R.color.hall_tabbar1_normal_text_color_other))
            if (data.isSelected) {
                label.setBackgroundResource(R.drawable.xbb_hall_tab2_border)
            } else {
                label.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    abstract class SubTabHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Sets the game type and rebuilds items from the registry's group tabs in their given order.
     * Only the tab at selectedIndex starts selected, so an index out of range leaves none
     * selected, for example 5 with three tabs.
     */
    fun loadItems(tableIdentifier: GameType, selectedIndex: Int) {
        this.tableType = tableIdentifier
        this.items = arrayListOf()
        /**
         * tableType was assigned on the line above, so the non-null assertion holds here.
         */
        TableRegistry.getOrCreateInstance().getGroupTabs(tableType!!).forEachIndexed { index, tab ->
            items.add(SubTabItem(tab.third, tab.second, index == selectedIndex, tab.first))
        }
        notifyDataSetChanged()
    }

    // publishes the chosen group only when it differs from the current one
    private fun saveSelection(index: Int) {
        when (tableType) {
            GameType.Baccarat -> {
                if (HallUiState.instance.baccaratGroup.value != index) {
                    HallUiState.instance.baccaratGroup.onNext(index)
                }
            }
            GameType.DragonTiger -> {
                if (HallUiState.instance.dragonTigerGroup.value != index) {
                    HallUiState.instance.dragonTigerGroup.onNext(index)
                }
            }
            GameType.Sicbo -> {
                if (HallUiState.instance.sicboGroup.value != index) {
                    HallUiState.instance.sicboGroup.onNext(index)
                }
            }
            GameType.Roulette -> {
                if (HallUiState.instance.rouletteGroup.value != index) {
                    HallUiState.instance.rouletteGroup.onNext(index)
                }
            }
            GameType.BullBull -> {
                if (HallUiState.instance.bullBullGroup.value != index) {
                    HallUiState.instance.bullBullGroup.onNext(index)
                }
            }
            GameType.Sedie -> {
                if (HallUiState.instance.sedieGroup.value != index) {
                    HallUiState.instance.sedieGroup.onNext(index)
                }
            }
            GameType.Fantan -> {
                if (HallUiState.instance.fantanGroup.value != index) {
                    HallUiState.instance.fantanGroup.onNext(index)
                }
            }
            GameType.FishPrawnCrab -> {
                if (HallUiState.instance.fishPrawnCrabGroup.value != index) {
                    HallUiState.instance.fishPrawnCrabGroup.onNext(index)
                }
            }
            GameType.ThaiFishPrawnCrab -> {
                if (HallUiState.instance.thaiFishPrawnCrabGroup.value != index) {
                    HallUiState.instance.thaiFishPrawnCrabGroup.onNext(index)
                }
            }
            GameType.ThreeCard -> {
                if (HallUiState.instance.threeCardGroup.value != index) {
                    HallUiState.instance.threeCardGroup.onNext(index)
                }
            }
            GameType.ThreeFace -> {
                if (HallUiState.instance.threeFaceGroup.value != index) {
                    HallUiState.instance.threeFaceGroup.onNext(index)
                }
            }
            GameType.Paigow -> {
                if (HallUiState.instance.paigowGroup.value != index) {
                    HallUiState.instance.paigowGroup.onNext(index)
                }
            }
            else -> {

            }
        }
    }
}
