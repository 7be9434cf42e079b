/*
 * Shows casino category entries as a grid of game icons, with each cell sized from the parent's
 * width and the span count. The owner sets the span with setSpanCount before cells are created. It
 * hands in data with setItems, which refreshes the whole list. Each cell binds icon, name, hall
 * and status. A tap goes through the shared MainViewModel's login check: checkLoginThen is given
 * an action that opens the game and a failAction that navigates to the login screen.
 */
package app.home.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCasinoGameBinding2 as ItemCasinoGameBinding
import app.model.ResourceUtils
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R

class CasinoAdapter(private val mainViewModel: MainViewModel) : RecyclerView.Adapter<CasinoAdapter.CasinoViewHolder>() {

    private var items = listOf<CasinoCategoryEntity>()
    /**
     * This is read only when a holder is created, so a new value affects only holders made
     * afterwards; existing holders keep their old padding.
     */
    private var spanCount = 3

    fun setSpanCount(count: Int): CasinoAdapter {
        spanCount = count
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CasinoViewHolder {
        return CasinoViewHolder.create(parent, spanCount)
    }

    override fun onBindViewHolder(holder: CasinoViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, mainViewModel)
    }

    override fun getItemCount() = items.size

    fun setItems(gameList: List<CasinoCategoryEntity>) {
        items = gameList
        // This rebinds every visible cell with no per-item change tracking; an empty list leaves
        // an empty grid.
        return notifyDataSetChanged()
    }

    class CasinoViewHolder(private val binding: ItemCasinoGameBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A new click lambda is set on every bind, so a recycled holder opens the entry it was
         * last bound to.
         */
        fun bind(gameEntity: CasinoCategoryEntity, mainViewModel: MainViewModel) {
            binding.run {
                iconUrl = gameEntity.iconPathUrl
                appName = gameEntity.appName
                gameHall = gameEntity.gameHall
                gameStatus = gameEntity.gameStatus

                container.setOnClickListener {
                    mainViewModel.checkLoginThen(
                        action = {
                            mainViewModel.openCasinoGame(gameEntity)
                        },
                        failAction = {
                            mainViewModel.navigateToFragment(R.id.action_mainTabFragment_to_loginFragment)
                        }
                    )
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup, spanCount: Int): CasinoViewHolder {
                val width = parent.width
                val iconSize = ResourceUtils.dimenPixels(R.dimen.home_game_icon_size)
                // The space left after spanCount icons is split evenly into a left and a right
                // margin per cell, using integer division. For example, width 1080, icon 240 and
                // span 3 give (1080-720)/6 = 60, so each cell is 60+240+60 = 360 wide and three
                // fill the row.
                val itemMargin = (width - iconSize * spanCount) / (spanCount * 2)

                val binding = ItemCasinoGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                binding.run {
                    // The side padding centres the icon in its column, and the 10dp bottom padding
                    // separates rows.
                    container.setPadding(itemMargin, 0, itemMargin, ResourceUtils.dpToPx(10f))
                    imgIcon.layoutParams.apply {
                        height = iconSize
                        this.width = iconSize
                    }
                    // The name is held to the icon's width so the text stays within the computed
                    // column.
                    tvGameName.layoutParams.width = iconSize
                }

                return CasinoViewHolder(binding)
            }
        }
    }
}
