/*
 * Fills the middle card layout with one game in the same way as the big card, except that it
 * always uses image index 0. It sets the view model, the first entry and its image, toggles the
 * hot/new/event badge, and attaches a MiddleCardClickListener to the image button. The list must
 * hold at least one entry.
 */
package app.home.cardholder

import android.view.View
import androidx.databinding.ViewDataBinding

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.home.HomeCategoryViewModel

import app.databinding2.CardMiddleItemBinding

import com.game6.`in`.r1.R

/**
 * 中卡片，显示一个游戏
 */
abstract class MiddleCardViewHolder(binding: ViewDataBinding) : CardViewHolder(binding) {

    override fun bindData(
        defaultData: List<DefaultDataEntity>,
        homeCategoryViewModel: HomeCategoryViewModel,
        mainViewModel: MainViewModel,
        labelList: List<ActivityLabelEntity>,
        defaultDataImg: List<DefaultDataImgEntity>
    ) {
        // Requires a CardMiddleItemBinding; any other binding fails the cast.
        val dataBinding = binding as CardMiddleItemBinding
        dataBinding.vm = mainViewModel
        val imgEntity = findImgEntity(defaultData, defaultDataImg)
        dataBinding.data = defaultData[0]
        // As on the big card, imgData is set even when it is null.
        dataBinding.imgData = imgEntity

        // The badge matches on the first entry's game kind only; no match hides it with GONE.
        labelList.firstOrNull { it.gameKind == defaultData[0].gameKind }?.let {
            when (it.type) {
                "hot" -> dataBinding.specialIcon.setImageResource(R.drawable.hot)
                "new" -> dataBinding.specialIcon.setImageResource(R.drawable.news)
                "event" -> dataBinding.specialIcon.setImageResource(R.drawable.event)
            }
            dataBinding.specialIcon.visibility = View.VISIBLE
        } ?: kotlin.run {
            dataBinding.specialIcon.visibility = View.GONE
        }

        dataBinding.imgBtn.setOnClickListener(
            MiddleCardClickListener(
                defaultData,
                mainViewModel
            )
        )
    }

    //查找之匹配的banner_url
    fun findImgEntity(list: List<DefaultDataEntity>, list1: List<DefaultDataImgEntity>): DefaultDataImgEntity? {

        // A stored image with index 0 for the first entry's game kind wins. Failing that, a
        // non-empty img list gives a built entity: game kind G gives id G_0, imgIndex -1 and url
        // img[0]. With neither, null is returned.
        var defaultDataImgEntity = list1.firstOrNull { (it.gameKind == list[0].gameKind) && (it.imgIndex == 0) }
        if (defaultDataImgEntity != null) {
            return defaultDataImgEntity!!
        }

        list[0].img?.let {
            if (it.isNotEmpty()) {
                defaultDataImgEntity = DefaultDataImgEntity(list[0].gameKind + "_0", list[0].gameKind, -1, list[0].img!![0])
            }
        }

        return defaultDataImgEntity
    }
}
