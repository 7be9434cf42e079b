/*
 * Shows product list entries as a grid of game icons, reusing the casino item layout with the same
 * sizing and binding as the casino list. The fragment sets the span before holders are created and
 * passes each new list to setItems, which refreshes the whole grid. A tap goes through the shared
 * MainViewModel's login check. Its action reports the game type, name and product type to
 * AnalyticsTracker and then opens the product game; its failAction navigates to the login screen.
 */
package app.home.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCasinoGameBinding2 as ItemCasinoGameBinding
import app.model.ResourceUtils
import app.navigation.promotion.AnalyticsTracker
import bbin.mobile.data.source.local.lobby.ProductListEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R

/**
 * @Description 产品游戏列表
 */
class ProductAdapter(private val mainViewModel: MainViewModel) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    private var items = listOf<ProductListEntity>()
    /**
     * This is used only in create, so holders already built keep the margins of the span in force
     * when they were made.
     */
    private var spanCount = 3

    fun setSpanCount(count: Int): ProductAdapter {
        spanCount = count
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder.create(parent, spanCount)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, mainViewModel)
    }

    override fun getItemCount() = items.size

    fun setItems(gameList: List<ProductListEntity>) {
        items = gameList
        // The new list is held by reference, not copied.
        return notifyDataSetChanged()
    }

    /**
     * The holder rebinds the listener each time, so a recycled cell acts on its current entry.
     */
    class ProductViewHolder(private val binding: ItemCasinoGameBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(gameEntity: ProductListEntity, mainViewModel: MainViewModel) {
            binding.run {
                iconUrl = gameEntity.iconPathUrl
                appName = gameEntity.appName
                gameHall = gameEntity.gameHall
                gameStatus = gameEntity.gameStatus

                container.setOnClickListener {
                    // Tracking sits inside action, ahead of openProductGame, so it is reported
                    // only when action runs; failAction goes to login without tracking.
                    mainViewModel.checkLoginThen(
                        action = {
                            AnalyticsTracker.gameTracker(gameEntity.gameType, gameEntity.appName, gameEntity.productType)
                            mainViewModel.openProductGame(gameEntity)
                        },
                        failAction = {
                            mainViewModel.navigateToFragment(R.id.action_mainTabFragment_to_loginFragment)
                        }
                    )
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup, spanCount: Int): ProductViewHolder {
                val width = parent.width
                val iconSize = ResourceUtils.dimenPixels(R.dimen.home_game_icon_size)
                // Integer division drops any remainder. For example, width 720, icon 160 and span
                // 4 give (720-640)/8 = 10, so columns are 180 wide and four fill the row; width
                // 725 also gives 85/8 = 10, leaving 5px unused.
                val itemMargin = (width - iconSize * spanCount) / (spanCount * 2)

                val binding = ItemCasinoGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                binding.run {
                    // The bottom padding comes from a dimension resource rather than dpToPx, and
                    // it spaces rows apart.
                    container.setPadding(itemMargin, 0, itemMargin, ResourceUtils.dimenPixels(R.dimen.dp_10))
                    imgIcon.layoutParams.apply {
                        height = iconSize
                        this.width = iconSize
                    }
                    // The name width matches the icon so the text sits under it within the column.
                    tvGameName.layoutParams.width = iconSize
                }

                return ProductViewHolder(binding)
            }
        }
    }
}
