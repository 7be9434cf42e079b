/*
 * Fills the big card layout with one game: the view model, the first entry, a banner image, a
 * hot/new/event badge from the label list, and a BigCardClickListener on the image button.
 * Subclasses only choose the image index, through getImageIndex, which findImgEntity applies both
 * to the stored images and to the entry's own img list.
 */
package app.home.cardholder

import android.view.View
import androidx.databinding.ViewDataBinding

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.home.HomeCategoryViewModel

import app.databinding2.LayoutCardBigItemBinding as CardBigItemBinding

import com.game6.`in`.r1.R

/**
 * 大卡片，显示一个游戏
 */
abstract class BigCardViewHolder(binding: ViewDataBinding) : CardViewHolder(binding) {

    override fun bindData(
        defaultData: List<DefaultDataEntity>,
        homeCategoryViewModel: HomeCategoryViewModel,
        mainViewModel: MainViewModel,
        labelList: List<ActivityLabelEntity>,
        defaultDataImg: List<DefaultDataImgEntity>
    ) {
        // The cast throws unless this holder was built with a LayoutCardBigItemBinding.
        val dataBinding = binding as CardBigItemBinding
        dataBinding.vm = mainViewModel
        dataBinding.data = defaultData[0]

        val imgEntity = findImgEntity(defaultData, defaultDataImg)
        dataBinding.data = defaultData[0]
        // When no image is found, bannerData is set to null.
        dataBinding.bannerData = imgEntity

        // Only the first label matching the first entry's game kind counts. Only hot, new and
        // event pick a drawable, and with no match the badge is set to GONE so it takes no space.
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

        // The listener gets the whole list but reads only entry 0.
        dataBinding.imgBtn.setOnClickListener(
            BigCardClickListener(
                defaultData,
                mainViewModel
            )
        )

    }

    //查找之匹配的banner_url
    fun findImgEntity(list: List<DefaultDataEntity>, list1: List<DefaultDataImgEntity>): DefaultDataImgEntity? {

        // A stored image with the same game kind and the subclass's index wins. Otherwise, if the
        // entry has a non-empty img list, one is built. For example, game kind G with index 1
        // gives id G_1, imgIndex -1 and url img[1], so the index must be below img's size.
        var defaultDataImgEntity = list1.firstOrNull { (it.gameKind == list[0].gameKind) && (it.imgIndex == getImageIndex()) }
        if (defaultDataImgEntity != null) {
            return defaultDataImgEntity!!
        }

        list[0].img?.let {
            if (it.isNotEmpty()) {
                defaultDataImgEntity = DefaultDataImgEntity(list[0].gameKind + "_${getImageIndex()}", list[0].gameKind, -1, list[0].img!![getImageIndex()])
            }
        }

        return defaultDataImgEntity
    }

    //使用的图片序号
    abstract fun getImageIndex(): Int
}
