/*
 * Feeds a RecyclerView of home panels, picking one of three row layouts per item: a title row, a
 * single large tile, or a pair of small tiles. The adapter keeps three lists (items, default
 * images and labels), and each setter swaps one list in and then asks for a rebind.
 * onBindViewHolder hands the shared view model and the matching lists to the holder that
 * onCreateViewHolder built for the row's view type. Tile taps go to launchGameGuarded on the view
 * model, and some taps also go to AnalyticsTracker. The image and label setters only refresh rows
 * that already exist, so they may be called before or after setItems.
 */
package app.home.activity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.LayoutPanelMiddleItemBinding
import app.databinding2.LayoutPanelSmallTwoItemBinding
import app.databinding2.LayoutPanelTitleItemBinding
import app.model.ActivityType
import app.model.ResourceUtils as UIUtils
import app.model.home.HomeItem
import app.model.home.HomeItemViewType
import app.navigation.promotion.AnalyticsTracker
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.gameLabelInfo.ActivityLabelEntity
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R

class HomeActivityAdapter(
    private val viewModel: MainViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<HomeItem> = emptyList()
    private var defaultImgs: List<DefaultDataImgEntity> = emptyList()
    private var labels: List<ActivityLabelEntity> = emptyList()
    /**
     * Returns the same list reference that setItems last received, not a copy.
     */
    fun getItems() = items
    /**
     * Labels are read only by SmallTwoViewHolder, but every current row is rebound. With zero
     * items the range is empty and nothing redraws until setItems runs.
     */
    fun setLabelList(labelList: List<ActivityLabelEntity>) {
        labels = labelList
        notifyItemRangeChanged(0, itemCount)
    }
    /**
     * The whole list is replaced with no diffing, so a full dataset change is signalled and every
     * visible row is rebound.
     */
    fun setItems(list: List<HomeItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The stored viewType must equal a HomeItemViewType ordinal, because onCreateViewHolder
     * compares it against those ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Only the title holder gets no view model or lists. Its rows depend on the item's type string
     * alone.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            holder.bind(items[position])
        } else if (holder is MiddleViewHolder) {
            holder.bind(items[position],viewModel,defaultImgs)
        } else if (holder is SmallTwoViewHolder) {
            holder.bind(items[position],viewModel,labels,defaultImgs)
        }
    }

    /**
     * Any view type that matches no ordinal falls back to the large tile, so that row is bound by
     * MiddleViewHolder and must have at least one dataList entry.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HomeItemViewType.TITLE.ordinal -> {
                TitleViewHolder.factory.create(parent)
            }
            HomeItemViewType.MIDDLE.ordinal -> {
                MiddleViewHolder.factory.create(parent)
            }
            HomeItemViewType.SMALL_TWO.ordinal -> {
                SmallTwoViewHolder.factory.create(parent)
            }
            else -> MiddleViewHolder.factory.create(parent)
        }
    }


    class TitleViewHolder(val binding: LayoutPanelTitleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val factory = TitleViewHolderFactory()
        }

        /**
         * A type string outside the five handled cases leaves both strings empty, which also
         * clears any text left on a recycled holder.
         */
        fun bind(data: HomeItem) {
            var title: String = ""
            var subTitle: String = ""
            when (data.type) {
                "CHESS" -> {
                    title = UIUtils.getString(R.string.home_nav_tab_card)
                    subTitle = UIUtils.getString(R.string.home_chess_subtitle)
                }
                "SPORT" -> {
                    title = UIUtils.getString(R.string.home_nav_tab_sport)
                    subTitle = UIUtils.getString(R.string.home_sport_subtitle)
                }
                "VIDEO" -> {
                    title = UIUtils.getString(R.string.home_nav_tab_live)
                    subTitle = UIUtils.getString(R.string.home_video_subtitle)
                }
                "LOTTERY" -> {
                    title = UIUtils.getString(R.string.home_nav_tab_lottery)
                    subTitle = UIUtils.getString(R.string.home_lottery_subtitle)
                }
                "CASINO" -> {
                    title = UIUtils.getString(R.string.home_nav_tab_casino)
                    subTitle = UIUtils.getString(R.string.home_casino_subtitle)
                }
            }
            binding.title = title
            binding.subtitle = subTitle
        }

        class TitleViewHolderFactory {
            fun create(parent: ViewGroup): TitleViewHolder {
                // attachToRoot is false because the RecyclerView attaches item views itself.
                val binding = LayoutPanelTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return TitleViewHolder(binding)
            }
        }

    }

    class MiddleViewHolder(val binding: LayoutPanelMiddleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val factory = MiddleViewHolderFactory()
        }

        /**
         * Reads only dataList[0], so the list must not be empty, or indexing throws.
         */
        fun bind(data: HomeItem, mainViewModel: MainViewModel,defaultDataImg: List<DefaultDataImgEntity>) {
            binding.data = data.dataList[0]
            // The two event kinds show the recommend badge in place of the category text. Both
            // branches set all three views so a recycled holder never keeps the other state.
            if(data.dataList[0].gameKind == "AdvertisingEvent" || data.dataList[0].gameKind == "EventPreview") {
                binding.ivRecommend.visibility = View.VISIBLE
                binding.tvRecommend.visibility = View.VISIBLE
                binding.tvCategory.visibility = View.GONE
            }
            else{
                binding.ivRecommend.visibility = View.GONE
                binding.tvRecommend.visibility = View.GONE
                binding.tvCategory.visibility = View.VISIBLE
            }
            // A stored default image is preferred, matched by gameKind with imgIndex 0. If none
            // matches and the item has images, an entity is built from the item's first image,
            // with an id of gameKind plus "_0" (for gameKind "abc", the id is "abc_0"). If neither
            // exists, the image binding becomes null.
            var defaultData = defaultDataImg.firstOrNull { it.gameKind == data.dataList[0].gameKind &&  it.imgIndex == 0 }
            // Fall back to the item's own first image when no default image is stored
            if(defaultData == null && data.dataList[0].img?.isNotEmpty() == true) {
                defaultData = DefaultDataImgEntity(data.dataList[0].gameKind + "_" + 0, data.dataList[0].gameKind, -1, data.dataList[0].img!![0])
            }
            binding.image = defaultData
            // The listener captures this bind's data, and the next bind replaces it. The two event
            // kinds launch under "recommend" with different ActivityType ordinals and return
            // before tracking, so only ordinary kinds are tracked.
            binding.container.setOnClickListener {
                when(data.dataList[0].gameKind){
                    "AdvertisingEvent" -> {
                        mainViewModel.launchGameGuarded("recommend",ActivityType.AllActivity.ordinal)
                        return@setOnClickListener
                    }
                    "EventPreview" -> {
                        mainViewModel.launchGameGuarded("recommend",ActivityType.PreActivity.ordinal)
                        return@setOnClickListener
                    }
                }
                mainViewModel.launchGameGuarded(data.dataList[0].gameKind,ActivityType.AllActivity.ordinal)
                AnalyticsTracker.trackGame(data.dataList[0].gameKind)
            }
        }

        class MiddleViewHolderFactory {
            fun create(parent: ViewGroup): MiddleViewHolder {
                val binding = LayoutPanelMiddleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MiddleViewHolder(binding)
            }
        }
    }


    class SmallTwoViewHolder(val binding: LayoutPanelSmallTwoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            val factory = SmallTwoViewHolderFactory()
        }

        /**
         * Reads dataList[0] and dataList[1], so each small-two item needs at least two entries.
         */
        fun bind(data: HomeItem, mainViewModel: MainViewModel, labelList: List<ActivityLabelEntity>, defaultDataImg: List<DefaultDataImgEntity>) {
            binding.leftData = data.dataList[0]
            binding.rightData = data.dataList[1]
            var defaultDataLeft = defaultDataImg.firstOrNull { it.gameKind == data.dataList[0].gameKind &&  it.imgIndex == 0 }
            // Fall back to the item's own first image when no default image is stored
            if(defaultDataLeft == null && data.dataList[0].img?.isNotEmpty() == true) {
                defaultDataLeft = DefaultDataImgEntity(data.dataList[0].gameKind + "_" + 0, data.dataList[0].gameKind, -1, data.dataList[0].img!![0])
            }
            // Same lookup and fallback as the left tile, applied to the second entry.
            var defaultDataRight = defaultDataImg.firstOrNull { it.gameKind == data.dataList[1].gameKind &&  it.imgIndex == 0 }
            if(defaultDataRight == null && data.dataList[1].img?.isNotEmpty() == true) {
                defaultDataRight = DefaultDataImgEntity(data.dataList[1].gameKind + "_" + 0, data.dataList[1].gameKind, -1, data.dataList[1].img!![0])
            }
            // The first label whose gameKind matches wins, and a tile with no match hides its
            // label icon.
            val labelLeft = labelList.firstOrNull{it.gameKind == data.dataList[0].gameKind}
            val labelRight = labelList.firstOrNull{it.gameKind == data.dataList[1].gameKind}
            labelLeft?.let {
                // A label type other than the three listed still makes the icon visible but leaves
                // whatever image the view already held.
                when(labelLeft.type){
                    "hot" -> {
                        binding.ivLeftIconLabel.setImageResource(R.drawable.hot)
                    }
                    "new" -> {
                        binding.ivLeftIconLabel.setImageResource(R.drawable.news)
                    }
                    "event" -> {
                        binding.ivLeftIconLabel.setImageResource(R.drawable.event)
                    }
                }
                binding.ivLeftIconLabel.visibility = View.VISIBLE
            } ?: run {
                binding.ivLeftIconLabel.visibility = View.GONE
            }
            labelRight?.let {
                when(labelRight.type){
                    "hot" -> {
                        binding.ivRightIconLabel.setImageResource(R.drawable.hot)
                    }
                    "new" -> {
                        binding.ivRightIconLabel.setImageResource(R.drawable.news)
                    }
                    "event" -> {
                        binding.ivRightIconLabel.setImageResource(R.drawable.event)
                    }
                }
                binding.ivRightIconLabel.visibility = View.VISIBLE
            } ?: run {
                binding.ivRightIconLabel.visibility = View.GONE
            }
            binding.leftImage = defaultDataLeft
            binding.rightImage = defaultDataRight
            // Here tracking runs before the launch, and launchGameGuarded is called without an
            // ActivityType argument, unlike the large tile.
            binding.leftPanel.setOnClickListener {
                AnalyticsTracker.trackGame(data.dataList[0].gameKind)
                mainViewModel.launchGameGuarded(data.dataList[0].gameKind)
            }
            binding.rightPanel.setOnClickListener {
                AnalyticsTracker.trackGame(data.dataList[1].gameKind)
                mainViewModel.launchGameGuarded(data.dataList[1].gameKind)
            }
        }

        class SmallTwoViewHolderFactory {
            fun create(parent: ViewGroup): SmallTwoViewHolder {
                val binding = LayoutPanelSmallTwoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SmallTwoViewHolder(binding)
            }
        }
    }

    /**
     * Both tile holders read these images, so every current row is rebound, and nothing happens
     * while the item list is empty.
     */
    fun setDefaultDataImgs(defaultDataImg: List<DefaultDataImgEntity>) {
        this.defaultImgs = defaultDataImg
        notifyItemRangeChanged(0, itemCount)
    }
}
