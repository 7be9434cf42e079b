/*
 * Lays out a category's DefaultDataEntity list as cards. Three or fewer entries each get a big
 * card. With more entries, one middle card (odd size) or two (even size) come first, and the rest
 * are paired into small two-card rows. getItemCount, getItemViewType and onBindViewHolder share
 * the same index arithmetic on defaultDatas, so a change to one must be matched in the others, and
 * defaultDatas must be non-null whenever the RecyclerView queries them.
 */
package app.home.activity.adapter

import android.view.ViewGroup
import app.home.card.CardBigItemViewHolder
import app.home.card.CardMiddleItemViewHolder
import app.home.cardholder.CardSize
import app.home.cardholder.CardViewHolder
import app.home.cardholder.SmallTwoCardViewHolder
import app.home.category.CategoryAdapter
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.home.HomeCategoryViewModel

class CategoryGamesAdapter(
    private val homeCategoryViewModel: HomeCategoryViewModel,
    private val mainViewModel: MainViewModel
): CategoryAdapter() {
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {

        // For big and middle cards the adapter position equals the entry index.
        val list = defaultDatas!![position]

        val listData = mutableListOf<DefaultDataEntity>()

        when (holder) {
            is CardBigItemViewHolder -> {
                listData.add(list)
            }
            is CardMiddleItemViewHolder -> {
                listData.add(list)
            }
            is SmallTwoCardViewHolder -> {
                // The first one or two items are shown singly, the rest in pairs
                if (defaultDatas!!.size % 2 == 0) {
                    // With 6 entries, position 2 takes entries 2 and 3, and position 3 takes
                    // entries 4 and 5.
                    listData.add(defaultDatas!![position*2 - 2])
                    listData.add(defaultDatas!![position*2 - 1])
                } else {
                    // With 5 entries, position 1 takes entries 1 and 2, and position 2 takes
                    // entries 3 and 4.
                    listData.add(defaultDatas!![position*2 - 1])
                    listData.add(defaultDatas!![position*2])
                }


            }
        }

        // The holder receives one entry for a single card or two for a pair.
        holder.bindData(listData,homeCategoryViewModel, mainViewModel,  activityLabels, defaultDataImgs)
    }

    override fun getItemCount(): Int {
        // An empty list yields zero items.
        return if (defaultDatas!!.size <= 3) {
            defaultDatas!!.size
        } else {
            // Integer division makes both branches agree: 4 entries give 3 items (2 middle, 1
            // pair) and 5 entries give 3 items (1 middle, 2 pairs).
            if (defaultDatas!!.size % 2 == 0) {
                1 + defaultDatas!!.size / 2
            } else {
                1 + defaultDatas!!.size / 2

            }
        }
    }

    /**
     * These types decide which holder class onBindViewHolder sees, and so which branch it takes.
     */
    override fun getItemViewType(position: Int) = if (defaultDatas!!.size <= 3) {
        CardSize.BIG.ordinal
    } else {
        if (defaultDatas!!.size % 2 == 0) {
            if (position < 2) {
                CardSize.MIDDLE.ordinal
            } else {
                CardSize.SMALL_TWO.ordinal
            }
        } else {
            if (position < 1) {
                CardSize.MIDDLE.ordinal
            } else {
                CardSize.SMALL_TWO.ordinal
            }
        }

    }

    /**
     * Unknown view types fall back to a big card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        CardSize.BIG.ordinal ->  CardBigItemViewHolder.Factory.create(parent)
        CardSize.MIDDLE.ordinal ->  CardMiddleItemViewHolder.Factory.create(parent)
        CardSize.SMALL_TWO.ordinal ->  SmallTwoCardViewHolder.Factory.create(parent)
        else ->CardBigItemViewHolder.Factory.create(parent)
    }

}
