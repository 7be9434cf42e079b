/*
 * Fills a two-game row, with entries 0 and 1 on the left and right, so the list needs at least two
 * entries. For each side it finds an index-0 image (falling back to the entry's first img), picks
 * a badge from the labels and attaches its own click listener. Unlike the big and middle holders,
 * it is concrete and built through Factory.create.
 */
package app.home.cardholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import bbin.mobile.viewmodel.home.HomeCategoryViewModel

import app.databinding2.LayoutCardSmallTwoItemBinding as CardSmallTwoItemBinding

import com.game6.`in`.r1.R

/**
 * 两个为一排显示
 */
class SmallTwoCardViewHolder(binding: ViewDataBinding) : CardViewHolder(binding) {

    override fun bindData(
        defaultData: List<DefaultDataEntity>,
        homeCategoryViewModel: HomeCategoryViewModel,
        mainViewModel: MainViewModel,
        labelList: List<ActivityLabelEntity>,
        defaultDataImg: List<DefaultDataImgEntity>
    ) {
        // Factory.create inflates exactly this binding type, so holders made there pass the cast.
        val dataBinding = binding as CardSmallTwoItemBinding
        dataBinding.vm = mainViewModel

        // A stored index-0 image wins. Otherwise a non-empty img list builds one with imgIndex -1
        // (G gives id G_0 and url img[0]). With neither, the value stays null.
        var defaultDataImgEntity = defaultDataImg.firstOrNull { (it.gameKind == defaultData[0].gameKind) && (it.imgIndex == 0) }
        if (defaultDataImgEntity == null) {
            defaultData[0].img?.let {
                if (it.isNotEmpty()) {
                    defaultDataImgEntity = DefaultDataImgEntity(
                        defaultData[0].gameKind + "_0",
                        defaultData[0].gameKind,
                        -1,
                        defaultData[0].img!![0]
                    )
                }
            }
        }

        // The right side repeats the same lookup for entry 1.
        var defaultDataImgEntity1 = defaultDataImg.firstOrNull { (it.gameKind == defaultData[1].gameKind) && (it.imgIndex == 0) }
        if (defaultDataImgEntity1 == null) {
            defaultData[1].img?.let {
                if (it.isNotEmpty()) {
                    defaultDataImgEntity1 = DefaultDataImgEntity(
                        defaultData[1].gameKind + "_0",
                        defaultData[1].gameKind,
                        -1,
                        defaultData[1].img!![0]
                    )
                }
            }
        }

        // All four variables are set on every bind, null images included, so a reused row does not
        // keep values from its previous pair.
        dataBinding.leftData = defaultData[0]
        dataBinding.rightData = defaultData[1]
        dataBinding.leftImgData = defaultDataImgEntity
        dataBinding.rightImgData = defaultDataImgEntity1

        // Each side takes the first label matching its own game kind. Only hot, new and event pick
        // a drawable, and a missing label hides that side's badge.
        val leftLabelEntity = labelList.firstOrNull { it.gameKind == defaultData[0].gameKind }
        val rightLabelEntity = labelList.firstOrNull { it.gameKind == defaultData[1].gameKind }


        leftLabelEntity?.let {
            when (it.type) {
                "hot" -> dataBinding.specialIcon1.setImageResource(R.drawable.hot)
                "new" -> dataBinding.specialIcon1.setImageResource(R.drawable.news)
                "event" -> dataBinding.specialIcon1.setImageResource(R.drawable.event)
            }
            dataBinding.specialIcon1.visibility = View.VISIBLE
        } ?: kotlin.run {
            dataBinding.specialIcon1.visibility = View.GONE
        }

        rightLabelEntity?.let {
            when (it.type) {
                "hot" -> dataBinding.specialIcon2.setImageResource(R.drawable.hot)
                "new" -> dataBinding.specialIcon2.setImageResource(R.drawable.news)
                "event" -> dataBinding.specialIcon2.setImageResource(R.drawable.event)
            }
            dataBinding.specialIcon2.visibility = View.VISIBLE
        } ?: kotlin.run {
            dataBinding.specialIcon2.visibility = View.GONE
        }

        // Both listeners share the list: the left one launches entry 0, the right one entry 1.
        dataBinding.imgBtn1.setOnClickListener(SmallTwoLeftClickListener(defaultData, mainViewModel))
        dataBinding.imgBtn2.setOnClickListener(SmallTwoRightClickListener(defaultData, mainViewModel))
    }

    companion object Factory {
        /**
         * Passes attachToParent false because RecyclerView attaches the item view itself.
         */
        fun create(parent: ViewGroup): SmallTwoCardViewHolder {
            val binding = CardSmallTwoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SmallTwoCardViewHolder(binding)
        }
    }
}
