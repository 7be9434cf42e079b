/*
 * Holds the three lists that a home category card list binds from, each starting empty, and tells
 * RecyclerView about the change when one is replaced; subclasses decide the row count and how rows
 * bind, and the category fragment's observers feed in the image and label lists.
 */
package app.home.category

import androidx.recyclerview.widget.RecyclerView
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity
import app.home.cardholder.CardViewHolder

abstract class CategoryAdapter : RecyclerView.Adapter<CardViewHolder>() {

    private var defaultDataList = emptyList<DefaultDataEntity>()
    private var defaultDataImgList = emptyList<DefaultDataImgEntity>()
    private var activityLabelList = emptyList<ActivityLabelEntity>()

    /**
     * Each setter replaces the list and rebinds positions 0 until the current itemCount. A new
     * defaultDatas, which sets the item count, refreshes all rows.
     */
    var defaultDatas: List<DefaultDataEntity>
        get() = defaultDataList
        set(defaultData) {
            defaultDataList = defaultData
            notifyDataSetChanged()
        }

    var defaultDataImgs: List<DefaultDataImgEntity>
        get() = defaultDataImgList
        set(defaultDataImg) {
            defaultDataImgList = defaultDataImg
            // With itemCount 5 this rebinds positions 0 to 4; with 0 it changes nothing, and the
            // row count itself stays as it was.
            notifyItemRangeChanged(0, itemCount)
        }

    var activityLabels: List<ActivityLabelEntity>
        get() = activityLabelList
        set(labelList) {
            activityLabelList = labelList
            notifyItemRangeChanged(0, itemCount)
        }

    abstract override fun getItemCount(): Int
}
