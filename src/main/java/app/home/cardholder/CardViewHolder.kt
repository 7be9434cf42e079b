/*
 * Base for the card holders: it keeps the data binding, whose root becomes the item view, and
 * makes each subclass fill it from game entries, labels and stored images.
 */
package app.home.cardholder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.home.HomeCategoryViewModel

abstract class CardViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each subclass casts binding to its own generated type, so a holder must be built with the
     * matching layout's binding.
     */
    abstract fun bindData(
        defaultData: List<DefaultDataEntity>,
        homeCategoryViewModel: HomeCategoryViewModel,
        mainViewModel: MainViewModel,
        labelList: List<ActivityLabelEntity>,
        defaultDataImg: List<DefaultDataImgEntity>
    )
}
