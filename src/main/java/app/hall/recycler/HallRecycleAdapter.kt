/*
 * Feeds a RecyclerView that lists a game hall: an advertising banner row, a header row and one row
 * per game table. Each table row uses a full (Normal) or compact (Grid) layout, picked from
 * HallUiState when the row's holder is created. The constructor keeps the caller's list as
 * sourceList and filters and sorts it into displayList through buildDisplayList; setSortDescending
 * and reset rebuild displayList the same way. getItemViewType turns each item's HallItemType into
 * its code, onCreateViewHolder maps that code back to a layout, a holder and a tap handler, and
 * onBindViewHolder passes the item's data to that holder's bind. A tap passes a one-second guard
 * held in lastClickTime, which every row shares, and then buildTableIntent starts XBBActivity with
 * the table's name, id, game code and selected group.
 */
package app.hall.recycler

import activity.XBBActivity
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import bbin.mobile.xbb.application.mvvm.views.hallcountdown.HallNewCountDownView
import bbin.mobile.xbb.application.mvvm.views.halldealer.HallNewDealerView
import bbin.mobile.xbb.application.mvvm.views.roadmap.BaccaratHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.BaccaratSmallHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.FishPrawnCrabHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.FishPrawnCrabSmallHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallBullBullRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallFantanFullRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallNewRouletteRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallNewSmallRouletteRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallPaigowRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallSedieFullRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallSmallBullBullRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallSmallPaigowRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.SicboHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.ThaiFishPrawnCrabHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.ThaiFishPrawnCrabSmallHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.ThreeCardHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.ThreeCardSmallHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap_threeface.HallSmallThreeFaceRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap_threeface.HallThreeFaceRoadMapView
import bbin.mobile.xbb.application.mvvm.views.statistic.HallStatisticalAreaView
import com.ms.banner.Banner
import com.rd7.xbb_game.R
import app.di.ui.mobile.core.state.HallUiState
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.core.base.common.network.config.ConnectionState
import app.events.GameTag
import app.game3.GameType
import app.sort.HeaderAwareComparator
import app.sort.NaturalOrderComparator
import app.sort.RoadMapComparator
import app.table.TableInfo2
import hall.banner.HallBannerAd
import ui.banner.transform.BannerPageTransformer
import ui.ClickBinder
import app.util.ViewUtils
import java.util.ArrayList
import java.util.Collections

/**
 * xbbHallRvDatalist is stored as sourceList by plain assignment, so it is the caller's own
 * ArrayList. Items the caller later adds to or removes from it are seen only when displayList is
 * next rebuilt. context is kept in a nullable var and is read each time a row is inflated or a
 * table is opened.
 */
class HallRecycleAdapter constructor(xbbHallRvDatalist: ArrayList<ListItem>, context: Context) :
    RecyclerView.Adapter<HallRecycleAdapter.HallViewHolder<*>>() {
    /**
     * Emptied in onDetachedFromRecyclerView, when this adapter stops being used by its
     * RecyclerView.
     */
    private val subscription = BagFactory.create()
    /**
     * Unfiltered input, including the banner and header entries. displayList is derived from it,
     * and changes to it have no effect until setSortDescending or reset runs buildDisplayList
     * again.
     */
    var sourceList: ArrayList<ListItem>
    /**
     * Used to inflate every row and to launch XBBActivity. Tap handlers that use context?. skip
     * the launch when it is null. Those that use context!!, and buildTableIntent itself, throw a
     * NullPointerException instead.
     */
    var context: Context? = null
    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds, which count from
     * boot and do not follow wall-clock changes. It starts at construction time, so a tap within
     * the first second after the adapter is built is ignored. One value serves every row: once a
     * table opens at 5000, a tap on any row before 6000 is dropped.
     */
    var lastClickTime = SystemClock.elapsedRealtime()

    /**
     * Layout choice stored in HallUiState.HALL_LIST_STYLE. value is only a constructor parameter,
     * not a property, so an instance cannot report its number; code compares the constants
     * themselves.
     */
    enum class ListStyle(value: Int) {
        Normal(0),
        Grid(1)
    }

    /**
     * The rows actually shown. The item count, view types, binding and the tap handler's position
     * lookup all index this list, never sourceList. Each rebuild replaces it with a new list
     * rather than editing it in place.
     */
    private var displayList = arrayListOf<ListItem>()
    /**
     * When true, buildDisplayList sorts with RoadMapComparator instead of HeaderAwareComparator.
     * It has no effect while the game selection contains GameType.fromKey("bc"), which takes its
     * own sorting path.
     */
    private var sortDescending = false

    /**
     * This block runs after the initializers of displayList and sortDescending because it is
     * declared below them. If it were moved above them, the arrayListOf() initializer would run
     * afterwards and replace the built list with an empty one. HALL_GAME_SELECT must already hold
     * a value here, since buildDisplayList reads it with !!.
     */
    init {
        this.sourceList = xbbHallRvDatalist
        this.context = context
        displayList = buildDisplayList(sourceList)
    }

    /**
     * Counts displayList, so the banner and header entries count as rows alongside the tables.
     */
    override fun getItemCount(): Int {
        return displayList.size
    }

    /**
     * Returns the item's HallItemType code, which onCreateViewHolder turns back into a layout and
     * holder. RecyclerView reuses a holder only for rows of the same view type, so the viewType
     * captured by a tap lambda always matches the rows that holder later shows.
     */
    override fun getItemViewType(position: Int): Int {
        val item = displayList[position]
        return item.type.code
    }

    /**
     * Each code serves as a RecyclerView view type, so the codes must stay distinct.
     * onCreateViewHolder has a branch for each of these 14 codes and throws
     * IllegalArgumentException for any other value. The 12 table types also select the game branch
     * in buildTableIntent.
     */
    enum class HallItemType(val code: Int) {

        /**
         * Banner and header items are kept by buildDisplayList without looking at their data.
         * Every other type needs a non-null TableUseCaseHolder as data to be shown.
         */
        AD_BANNER_TYPE(0),
        HEADER_ITEM_TYPE(1),
        FishPrawnCrab_TYPE(2),
        BullBull_TYPE(3),
        BACCARAT_TYPE(4),
        DRAGON_TIGER_TYPE(5),
        SEDIE_TYPE(6),
        FANTAN_TYPE(7),
        ThreeCard_TYPE(8),
        ROULETTE_TYPE(9),
        SICBO_TYPE(10),
        THREEFACE_TYPE(11),
        PAIGOW_TYPE(12),
        THAI_FishPrawnCrab_TYPE(13),
    }


    /**
     * RecyclerView calls this when it stops using this adapter, for example when another adapter
     * is set on it. subscription is cleared at that point, before the base class runs.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        subscription.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * The list style is read once per holder, when the holder is built, and a missing value counts
     * as Normal. The style is not part of the view type. Holders built before a style change,
     * including those waiting in RecyclerView's pool, therefore keep their old layout until the
     * RecyclerView discards them. onBindViewHolder dispatches on the holder class, so both kinds
     * still bind. Each table branch inflates its layout without attaching it to parent, wraps it
     * in a holder and registers a tap handler through ClickBinder.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HallViewHolder<*> {
        val xbbTypePreference =
            HallUiState.instance.HALL_LIST_STYLE.value as ListStyle? ?: ListStyle.Normal

        return when (viewType) {
            // The banner row's height is fixed when the holder is created. It uses the whole
            // screen's width from Resources.getSystem(), not the parent's width, at a ratio of 132
            // to 375.
            HallItemType.AD_BANNER_TYPE.code -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.xbb_hall_rv_new_ad_banner, parent, false)
                val layoutParams = view.layoutParams
                val system = Resources.getSystem().getDisplayMetrics().widthPixels
                // Multiplying before dividing keeps integer precision. A 1080-pixel-wide screen
                // gives 1080 * 132 = 142560, and 142560 / 375 = 380 pixels; the .16 is dropped by
                // integer division.
                layoutParams.height = system * 132 / 375
                AdBannerViewHolder(view)
            }
            // The header row gets no tap handler. Whether it shows is decided in
            // HallTitleViewHolder.bind.
            HallItemType.HEADER_ITEM_TYPE.code -> {
                val view = LayoutInflater.from(context).inflate(R.layout.hall_tab_bar, parent, false)
                HallTitleViewHolder(view)
            }
            // Grid uses the compact layout with the Small holder and Normal uses the full layout.
            // This when has no else because xbbTypePreference cannot be null after the elvis and
            // ListStyle has only these two constants.
            HallItemType.BACCARAT_TYPE.code -> {

                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_baccarat_small, parent, false)
                        val holder = SmallBaccaratViewHolder(view)
                        // The lambda receives a position and a clicked view. It ignores v and
                        // passes the row view inflated above, which is the same object the holder
                        // wraps, so buildTableIntent reads the table name currently shown in this
                        // row.
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            // A tap less than 1000 ms after the last accepted one is dropped. In
                            // the baccarat and dragon-tiger branches a dropped tap leaves
                            // lastClickTime unchanged, so the window counts from the last table
                            // actually opened. Example: accepted at 10000, taps at 10400 and 10900
                            // are ignored, and a tap at 11000 is accepted because 1000 is not
                            // below 1000.
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                return@onItemClick
                            }
                            // Updated only for an accepted tap, and before the intent is built, so
                            // the next second is blocked even if building or starting the intent
                            // throws.
                            lastClickTime = SystemClock.elapsedRealtime()
                            // context?. skips the launch, with no message, when context is null.
                            context?.apply {
                                // viewType is the code this holder was created for. position
                                // indexes displayList as it stands at the moment of the tap.
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    // Full baccarat layout. BaccaratViewHolder finds its road map under
                    // R.id.roadmapAsk rather than R.id.roadmap, so this layout must provide that
                    // id.
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_baccarat, parent, false)
                        val holder = BaccaratViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context?.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }

                }
            }
            // Dragon-tiger holders reuse the baccarat road map classes, BaccaratHallRoadMapView
            // and BaccaratSmallHallRoadMapView. Only the layouts and holder classes differ from
            // the baccarat branch.
            HallItemType.DRAGON_TIGER_TYPE.code -> {
                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_dragon_tiger_small, parent, false)
                        val holder = SmallDragonTigerViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context?.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }

                        holder
                    }
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_dragon_tiger, parent, false)
                        val holder = DragonTigerViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context?.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    else -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_dragon_tiger, parent, false)
                        val holder = DragonTigerViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context?.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                }

            }
            // From this branch on, a dropped tap is handled differently from the baccarat and
            // dragon-tiger branches: lastClickTime also moves to the time of the dropped tap.
            HallItemType.SICBO_TYPE.code -> {
                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_sicbo_small, parent, false)
                        val holder = SmallSicboViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            // Every tap, accepted or not, restarts the one-second window. Example:
                            // accepted at 10000, then a tap at 10600 is dropped (600 ms), and a
                            // tap at 11400 is dropped too, being 800 ms after 10600. The next tap
                            // at 12400 or later is accepted. Steady tapping less than a second
                            // apart never opens a table.
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }

                            lastClickTime = SystemClock.elapsedRealtime()
                            context?.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    // Full sicbo layout with SicboViewHolder. The Grid holder above uses the same
                    // SicboHallRoadMapView class, where other games switch to a separate small
                    // road map class in Grid.
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_sicbo, parent, false)
                        val holder = SicboViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }

                            lastClickTime = SystemClock.elapsedRealtime()
                            context?.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    else -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_sicbo, parent, false)
                        val holder = SicboViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }

                            lastClickTime = SystemClock.elapsedRealtime()
                            context?.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                }
            }
            // Roulette rows use HallNewSmallRouletteRoadMapView in Grid and
            // HallNewRouletteRoadMapView in Normal. Tap handling is the same as in the sicbo
            // branch.
            HallItemType.ROULETTE_TYPE.code -> {
                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_roulette_small, parent, false)
                        val holder = SmallRouletteViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context?.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_roulette, parent, false)
                        val holder = RouletteViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context?.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    else -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_roulette, parent, false)
                        val holder = RouletteViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context?.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                }

            }
            // The sedie branches, and every branch after them, launch through context!!. A tap
            // that passes the guard therefore throws a NullPointerException when context is null,
            // where the earlier branches do nothing.
            HallItemType.SEDIE_TYPE.code -> {
                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_sedie_small, parent, false)
                        val holder = SmallSedieViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()

                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }


                        }
                        holder
                    }
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_sedie, parent, false)
                        val holder = SedieViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()

                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    else -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_sedie, parent, false)
                        val holder = SedieViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()

                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                }

            }
            // Bull-bull rows use HallSmallBullBullRoadMapView in Grid and HallBullBullRoadMapView
            // in Normal.
            HallItemType.BullBull_TYPE.code -> {
                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_bullbull_small, parent, false)
                        val holder = SmallBullBullViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_bullbull, parent, false)
                        val holder = BullBullViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    else -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_bullbull, parent, false)
                        val holder = BullBullViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                }


            }
            // The fantan Grid holder declares its road map as BaccaratSmallHallRoadMapView. The
            // view under R.id.roadmap in the fantan_small layout must be of that class, or
            // building the holder fails with a ClassCastException.
            HallItemType.FANTAN_TYPE.code -> {
                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_fantan_small, parent, false)
                        val holder = SmallFantanViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_fantan, parent, false)
                        val holder = FantanViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    else -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_fantan, parent, false)
                        val holder = FantanViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                }

            }
            // The Thai variant has its own layouts and road map classes but the same tap handling
            // as the fish-prawn-crab branch below.
            HallItemType.THAI_FishPrawnCrab_TYPE.code -> {
                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_thailand_fishprawncrab_small, parent, false)
                        val holder = SmallThaiFishPrawnCrabViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_thailand_fishprawncrab, parent, false)
                        val holder = ThaiFishPrawnCrabViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    else -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_thailand_fishprawncrab, parent, false)
                        val holder = ThaiFishPrawnCrabViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                }

            }
            // Fish-prawn-crab rows use FishPrawnCrabSmallHallRoadMapView in Grid and
            // FishPrawnCrabHallRoadMapView in Normal.
            HallItemType.FishPrawnCrab_TYPE.code -> {
                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_fishprawncrab_small, parent, false)
                        val holder = SmallFishPrawnCrabViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick

                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_fishprawncrab, parent, false)
                        val holder = FishPrawnCrabViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick

                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    else -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_fishprawncrab, parent, false)
                        val holder = FishPrawnCrabViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick

                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                }

            }
            // Three-card rows use ThreeCardSmallHallRoadMapView in Grid, and
            // ThreeCardHallRoadMapView under R.id.roadmapAsk in Normal.
            HallItemType.ThreeCard_TYPE.code -> {
                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_three_card_small, parent, false)
                        val holder = SmallThreeCardViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_three_card, parent, false)
                        val holder = ThreeCardViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    else -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_three_card, parent, false)
                        val holder = ThreeCardViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                }

            }
            // Three-face rows use HallSmallThreeFaceRoadMapView in Grid and
            // HallThreeFaceRoadMapView in Normal.
            HallItemType.THREEFACE_TYPE.code -> {

                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_three_face_small, parent, false)
                        val holder = SmallThreeFaceViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_three_face, parent, false)
                        val holder = ThreeFaceViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    else -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_three_face, parent, false)
                        val holder = ThreeFaceViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                }

            }
            // The pai gow Grid holder finds its road map under R.id.roadmap_paigow, the only
            // holder here that uses that id.
            HallItemType.PAIGOW_TYPE.code -> {
                when (xbbTypePreference) {
                    ListStyle.Grid -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_paigow_small, parent, false)
                        val holder = SmallPaigowViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    ListStyle.Normal -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_paigow, parent, false)
                        val holder = PaigowViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                    else -> {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.xbb_hall_rv_paigow, parent, false)
                        val holder = PaigowViewHolder(view)
                        ClickBinder.onItemClick(holder) { position, v ->
                            if (position == -1) return@onItemClick
                            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                lastClickTime = SystemClock.elapsedRealtime()
                                return@onItemClick
                            }
                            lastClickTime = SystemClock.elapsedRealtime()
                            context!!.apply {
                                startActivity(buildTableIntent(viewType, view, position))
                            }
                        }
                        holder
                    }
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Rebuilds displayList from sourceList in the requested order but calls no notify method. The
     * caller must notify the RecyclerView afterwards, because rows already bound, and taps on
     * them, index into the new list.
     */
    fun setSortDescending(sortDescending: Boolean) {
        this.sortDescending = sortDescending
        displayList = buildDisplayList(sourceList)
    }

    /**
     * Same rebuild as setSortDescending(false). The game and group selections are read again from
     * HallUiState, so a reset also picks up selection changes. The caller must notify the
     * RecyclerView afterwards as well.
     */
    fun reset() {
        this.sortDescending = false
        displayList = buildDisplayList(sourceList)
    }

    // Keeps banner and header items once, plus the tables of each selected game
    // that match the site group chosen for that game.
    fun buildDisplayList(xbbHallRvDataList: ArrayList<ListItem>): ArrayList<ListItem> {
        // A new list on every call. The items put in it are the same objects as in the source
        // list, not copies.
        val list = arrayListOf<ListItem>()
        // !! throws if no game selection has been set yet. An empty selection gives an empty
        // result, banner and header included, because those are only added while looping over the
        // selected games.
        val gameSelect = HallUiState.instance.HALL_GAME_SELECT.value!!
        // -1 means no group filter. It is reassigned for each selected game. A game with no branch
        // below, such as BlockChain, keeps the value left by the game before it in the loop, or -1
        // if it comes first.
        var siteType = -1

        // Walks the selected games in their order and, for each one, makes a full pass over the
        // source items, so the result is built game by game before any sorting. Duplicates are
        // avoided with indexOf, which compares with equals and scans the whole result. The work
        // therefore grows with the number of games times the number of items times the result
        // size.
        fun indexSiteType() {
            for (game in gameSelect) {
                when (game) {
                    // Each game reads its own group selection with !!, so a selected game whose
                    // group value is null throws here.
                    GameType.Baccarat -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_BACCARAT.value!!
                    }
                    GameType.DragonTiger -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_DRAGON_TIGER.value!!
                    }
                    GameType.Sicbo -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_SICBO.value!!
                    }
                    GameType.Roulette -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_ROULETTE.value!!
                    }
                    GameType.BullBull -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_BullBull.value!!
                    }
                    GameType.Sedie -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_SEDIE.value!!
                    }
                    GameType.Fantan -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_FANTAN.value!!
                    }
                    GameType.FishPrawnCrab -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_FishPrawnCrab.value!!
                    }
                    GameType.ThaiFishPrawnCrab -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_ThaiFishPrawnCrab.value!!
                    }
                    GameType.ThreeCard -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_ThreeCard.value!!
                    }
                    GameType.ThreeFace -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_ThreeFace.value!!
                    }
                    GameType.Paigow -> {
                        siteType = HallUiState.instance.HALL_GROUP_SELECT_Paigow.value!!
                    }
                    else -> {}
                }
                // Every source item is checked against the current game. Banner and header items
                // are met once per selected game but added only the first time.
                for (item in xbbHallRvDataList) {
                    val viewType = item.type
                    when (viewType) {
                        HallItemType.AD_BANNER_TYPE -> {
                            val element = item
                            // indexOf compares with equals, so two separate banner items that are
                            // equal are kept as one.
                            if (list.indexOf(element) == -1) {
                                list.add(element)
                            }
                            continue
                        }
                        HallItemType.HEADER_ITEM_TYPE -> {
                            val element2 = item
                            if (list.indexOf(element2) == -1) {
                                list.add(element2)
                            }
                            continue
                        }
                        else -> {
                            // data must be a TableUseCaseHolder or null. Any other type throws
                            // ClassCastException, and null data leaves the item out.
                            val userCaseHolder = item.data as TableUseCaseHolder?
                            if (userCaseHolder != null && list.indexOf(item) == -1) {
                                val scirTable = userCaseHolder.tableUseCase
                                // For BlockChain an active blockchain table of any game counts;
                                // currentType and siteType are ignored. Table items are checked
                                // with indexOf, so an active table that also matches its own
                                // selected game is added once.
                                if (game == GameType.BlockChain && scirTable.isActive && (scirTable as TableInfo2).isBlockChain()) {
                                    list.add(item)
                                } else if (scirTable.currentType == game && scirTable.slotCount == siteType) {
                                    list.add(item)
                                } else if (scirTable.currentType == game && siteType == -1) {
                                    list.add(item)
                                }
                            }

                        }
                    }
                }

            }
        }
        // The nested function runs once, here, so list is complete before either sort below.
        indexSiteType()
        // GameType.fromKey("bc") is looked up on every build. When the selection contains that
        // game, NaturalOrderComparator alone decides the order and sortDescending is ignored.
        if (gameSelect.contains(GameType.fromKey("bc"))) {
            Collections.sort(list, NaturalOrderComparator())
            return list
        }
        // Collections.sort is stable, so items a comparator ranks as equal keep the game-by-game
        // order in which the loop added them.
        if (sortDescending) {
            Collections.sort(list, RoadMapComparator())
        } else {
            Collections.sort(list, HeaderAwareComparator())
        }
        return list
    }

    /**
     * Builds, but does not start, the intent for the row at position in displayList. view is that
     * row's item view, and the displayed table name is copied from it. Each table view type adds
     * TableID, TableType and SiteType. TableType is the game's code parsed as an integer, which
     * throws NumberFormatException if the code is not numeric. SiteType is the group currently
     * selected for that game, read with !!. A view type with no branch, such as the header, gets
     * only TableName.
     */
    fun buildTableIntent(viewType: Int, view: View, position: Int): Intent {
        // context must be non-null here; the !! throws a NullPointerException otherwise.
        val intent = Intent(context!!, XBBActivity::class.java)
        val second = view.findViewById<TextView>(R.id.secondText)
        val tableName = view.findViewById<TextView>(R.id.tv_table_name)
        // The name comes from the TextView, so it is whatever the last bind wrote, not a value
        // read from the table object.
        intent.putExtra("TableName", tableName.text)
        when (viewType) {
            HallItemType.BACCARAT_TYPE.code -> {
                // The cast to TableUseCaseHolder throws if the row at position holds other data,
                // so each table branch relies on position still pointing at a table item.
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("TableType", Integer.parseInt(GameType.Baccarat.code))
                // SiteType is read from HallUiState at tap time. It can differ from the value used
                // when displayList was built if the selection has changed since the last rebuild.
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_BACCARAT.value!!)
            }
            HallItemType.DRAGON_TIGER_TYPE.code -> {
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableType", Integer.parseInt(GameType.DragonTiger.code))
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_DRAGON_TIGER.value!!)
            }
            HallItemType.SICBO_TYPE.code -> {
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableType", Integer.parseInt(GameType.Sicbo.code))
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_SICBO.value!!)
            }
            HallItemType.ROULETTE_TYPE.code -> {
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableType", Integer.parseInt(GameType.Roulette.code))
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_ROULETTE.value!!)
            }
            HallItemType.SEDIE_TYPE.code -> {
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableType", Integer.parseInt(GameType.Sedie.code))
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_SEDIE.value!!)
            }
            HallItemType.BullBull_TYPE.code -> {
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableType", Integer.parseInt(GameType.BullBull.code))
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_BullBull.value!!)
            }
            HallItemType.FANTAN_TYPE.code -> {
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableType", Integer.parseInt(GameType.Fantan.code))
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_FANTAN.value!!)
            }
            HallItemType.FishPrawnCrab_TYPE.code -> {
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableType", Integer.parseInt(GameType.FishPrawnCrab.code))
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_FishPrawnCrab.value!!)
            }
            HallItemType.THAI_FishPrawnCrab_TYPE.code -> {
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableType", Integer.parseInt(GameType.ThaiFishPrawnCrab.code))
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_ThaiFishPrawnCrab.value!!)
            }
            HallItemType.ThreeCard_TYPE.code -> {
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableType", Integer.parseInt(GameType.ThreeCard.code))
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_ThreeCard.value!!)
            }
            HallItemType.THREEFACE_TYPE.code -> {
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableType", Integer.parseInt(GameType.ThreeFace.code))
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_ThreeFace.value!!)
            }
            HallItemType.PAIGOW_TYPE.code -> {
                val table = (displayList[position].data as TableUseCaseHolder).tableUseCase
                intent.putExtra("TableType", Integer.parseInt(GameType.Paigow.code))
                intent.putExtra("TableID", table.tableId)
                intent.putExtra("SiteType", HallUiState.instance.HALL_GROUP_SELECT_Paigow.value!!)
            }
        }
        // a blockchain table (shown in its game's row) opens as its own game, with the round's verification
        ((displayList[position].data as? TableUseCaseHolder)?.tableUseCase as? TableInfo2)?.takeIf { it.isBlockChain() }
            ?.let { intent.putExtra("TableType", Integer.parseInt(it.gameType().code)) }
        return intent
    }

    /**
     * Dispatches on the holder's class, not on the view type, so a holder built in either list
     * style binds correctly. The data must match the holder: a BannerListHolder for the banner, a
     * Placeholder for the header and a TableUseCaseHolder for every table holder. A mismatch
     * throws ClassCastException.
     */
    override fun onBindViewHolder(
        holder: HallViewHolder<*>,
        position: Int
    ) {
        // Only rows from position 2 onwards go through ViewUtils.styleItem. Positions 0 and 1 are
        // skipped by index, whatever item they hold.
        if (position > 1) {
            ViewUtils.styleItem(holder.itemView)
        }
        val data = displayList[position].data
        when (holder) {
            is AdBannerViewHolder -> {
                holder.bind(data as BannerListHolder, position)
                // While this flag is false, RecyclerView does not reuse the banner holder for
                // another position.
                holder.setIsRecyclable(false)
            }
            is HallTitleViewHolder -> {
                holder.bind(data as Placeholder, position)
            }
            is BaccaratViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallBaccaratViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is DragonTigerViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallDragonTigerViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SicboViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallSicboViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is RouletteViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallRouletteViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SedieViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallSedieViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is BullBullViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallBullBullViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is FantanViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallFantanViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is FishPrawnCrabViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallFishPrawnCrabViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is ThaiFishPrawnCrabViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallThaiFishPrawnCrabViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is ThreeCardViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallThreeCardViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is ThreeFaceViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallThreeFaceViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is PaigowViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            is SmallPaigowViewHolder -> {
                holder.bind(data as TableUseCaseHolder, position)
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }


    /**
     * Full rebinding happens only in the else branch: with an empty payload list, the base
     * implementation calls the two-argument onBindViewHolder above.
     */
    override fun onBindViewHolder(
        holder: HallViewHolder<*>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val data = displayList[position].data
        when {
            payloads.isNotEmpty() -> {
                val payload = payloads[0]
            }
            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }


    /**
     * T names the data type the subclass's bind takes. The base class stores nothing and declares
     * no bind, which is why onBindViewHolder has to check each subclass separately.
     */
    abstract class HallViewHolder<T>(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Shows BannerListHolder.bannerList in a Banner pager, with HallBannerAd as its page adapter.
     * The banner view and its adapter are created once per holder, and every bind configures them
     * again in full.
     */
    inner class AdBannerViewHolder(private val view: View) :
        HallViewHolder<BannerListHolder>(view) {
        val rootView = view
        private val banner = view.findViewById<Banner>(R.id.ad_banner)
        private val bannerAdapter = HallBannerAd()
        fun bind(item: BannerListHolder, position: Int) {
            // An empty list shrinks the banner to one pixel high at full width, which hides it
            // while the row remains. The new plain LayoutParams replaces the one from the layout,
            // so any margins the layout set on the banner are dropped.
            if (item.bannerList.size == 0) {
                banner.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            }
            banner.setIndicatorRes(
                R.drawable.hall_ad_indicator_selected_drable,
                R.drawable.hall_ad_indicator_normal_drable
            )
            // The value from computeBannerCount is given to HallBannerAd before the pages are set.
            bannerAdapter.setPosition(computeBannerCount(item))
            banner.setIndicatorGravity(6)
            banner.setAutoPlay(false)
            banner.setPages(item.bannerList, bannerAdapter)
            banner.setPageTransformer(BannerPageTransformer)
            banner.setOffscreenPageLimit(7)
            banner.setLoop(false)
            // start() comes after every setting above, so the banner starts with the indicator,
            // pages, transformer and loop settings already applied.
            banner.start()
        }

        /**
         * Two or more banners give twice the count plus one: 3 banners give 7 and 2 give 5. One
         * banner or none gives 0.
         */
        fun computeBannerCount(item: BannerListHolder): Int {
            return if (item.bannerList.size > 1) (item.bannerList.size * 2) + 1 else 0
        }
    }

    /**
     * The Placeholder item carries nothing this holder uses; bind only reacts to the connection
     * state.
     */
    inner class HallTitleViewHolder(private val view: View) :
        HallViewHolder<Placeholder>(view) {
        val rootView = view

        fun bind(item: Placeholder, position: Int) {
            // Checked only when bound. INVISIBLE keeps the header's space.
            rootView.visibility = if (ConnectionState.instance.isConnected()) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Full-width fish-prawn-crab row. Its views are looked up once, in init. Each bind points the
     * dealer, countdown, road map and statistics views at the same table, cast to TableInfo2; the
     * cast throws ClassCastException for any other kind of table.
     */
    inner class FishPrawnCrabViewHolder(private val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView
        val roadMap: FishPrawnCrabHallRoadMapView
        val statisticArea: HallStatisticalAreaView
        val second = view.findViewById<TextView>(R.id.secondText)
        private val newIcon: ImageView

        init {
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
            roadMap = rootView.findViewById(R.id.roadmap)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            // The title is read once per bind from observeTitle's current value. A later change is
            // not shown until the row is bound again.
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            // Only New shows the icon, and Hot is treated like Non. INVISIBLE, rather than GONE,
            // keeps the icon's space, so the row does not shift from one table to the next.
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Compact fish-prawn-crab row for Grid style. bind updates only the road map, countdown,
     * title, bcLogo and newIcon.
     */
    inner class SmallFishPrawnCrabViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        private val rootView = view
        private val roadMap: FishPrawnCrabSmallHallRoadMapView =
            view.findViewById<FishPrawnCrabSmallHallRoadMapView>(R.id.roadmap)
        private val statisticArea =
            view.findViewById<HallStatisticalAreaView>(R.id.statistic_area_vertical)
        private val tableName: TextView = view.findViewById(R.id.tv_table_name)
        private val dealer: HallNewDealerView =
            view.findViewById<HallNewDealerView>(R.id.hall_dealer)
        private val countDown = view.findViewById<HallNewCountDownView>(R.id.hall_count_down)
        private val bcLogo = view.findViewById<ImageView>(R.id.iv_bc_logo)
        private val newIcon = view.findViewById<ImageView>(R.id.icon_new)

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            // bcLogo follows isActive alone: it is shown for an active table and otherwise hidden,
            // still taking its space.
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Compact Thai fish-prawn-crab row. It binds the same views as SmallFishPrawnCrabViewHolder,
     * with ThaiFishPrawnCrabSmallHallRoadMapView as its road map.
     */
    inner class SmallThaiFishPrawnCrabViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        private val rootView = view
        private val roadMap: ThaiFishPrawnCrabSmallHallRoadMapView =
            view.findViewById<ThaiFishPrawnCrabSmallHallRoadMapView>(R.id.roadmap)
        private val statisticArea =
            view.findViewById<HallStatisticalAreaView>(R.id.statistic_area_vertical)
        private val tableName: TextView = view.findViewById(R.id.tv_table_name)
        private val dealer: HallNewDealerView =
            view.findViewById<HallNewDealerView>(R.id.hall_dealer)
        private val countDown = view.findViewById<HallNewCountDownView>(R.id.hall_count_down)
        private val bcLogo = view.findViewById<ImageView>(R.id.iv_bc_logo)
        private val newIcon = view.findViewById<ImageView>(R.id.icon_new)

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Full Thai fish-prawn-crab row using ThaiFishPrawnCrabHallRoadMapView. Its binding matches
     * FishPrawnCrabViewHolder step for step.
     */
    inner class ThaiFishPrawnCrabViewHolder(private val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView
        val roadMap: ThaiFishPrawnCrabHallRoadMapView
        val statisticArea: HallStatisticalAreaView
        private val second = view.findViewById<TextView>(R.id.secondText)
        private val newIcon: ImageView

        init {
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
            roadMap = rootView.findViewById(R.id.roadmap)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }

        }
    }


    /**
     * Full baccarat row. Its road map comes from R.id.roadmapAsk, and bind wires the road map,
     * statistics, dealer and countdown to the same TableInfo2.
     */
    inner class BaccaratViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: BaccaratHallRoadMapView
        val statisticArea: HallStatisticalAreaView
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView
        /**
         * Declared nullable but dereferenced with !! in bind, so the full baccarat layout must
         * contain R.id.icon_new, or binding throws.
         */
        val newIcon: ImageView?

        init {
            roadMap = rootView.findViewById(R.id.roadmapAsk)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon!!.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon!!.visibility = View.INVISIBLE
                GameTag.New -> newIcon!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Compact baccarat row for Grid style. There are no dealer or statistics views; bind updates
     * the road map, countdown, title, bcLogo and newIcon.
     */
    inner class SmallBaccaratViewHolder constructor(private val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: BaccaratSmallHallRoadMapView
        val tableName: TextView
        val countDown: HallNewCountDownView
        private val bcLogo: ImageView
        private val newIcon: ImageView

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            tableName = rootView.findViewById(R.id.tv_table_name)
            countDown = rootView.findViewById(R.id.hall_count_down)
            bcLogo = rootView.findViewById(R.id.iv_bc_logo)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.text = item.tableUseCase.observeTitle().value.toString()
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Full dragon-tiger row. It uses the same ids and view classes as BaccaratViewHolder,
     * including BaccaratHallRoadMapView under R.id.roadmapAsk.
     */
    inner class DragonTigerViewHolder(private val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: BaccaratHallRoadMapView
        val statisticArea: HallStatisticalAreaView
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView
        private val newIcon: ImageView
        init {
            roadMap = rootView.findViewById(R.id.roadmapAsk)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Compact dragon-tiger row, structured like SmallBaccaratViewHolder, with
     * BaccaratSmallHallRoadMapView as its road map.
     */
    inner class SmallDragonTigerViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: BaccaratSmallHallRoadMapView
        val tableName: TextView
        val countDown: HallNewCountDownView
        private val bcLogo: ImageView
        private val newIcon: ImageView

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            tableName = rootView.findViewById(R.id.tv_table_name)
            countDown = rootView.findViewById(R.id.hall_count_down)
            bcLogo = rootView.findViewById(R.id.iv_bc_logo)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.text = item.tableUseCase.observeTitle().value.toString()
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Full sicbo row. It binds the road map, statistics, dealer, countdown, title and newIcon.
     */
    inner class SicboViewHolder constructor(private val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: SicboHallRoadMapView
        val statisticArea: HallStatisticalAreaView
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView
        private val newIcon: ImageView

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Compact sicbo row. Its road map is declared as the full SicboHallRoadMapView class, so the
     * sicbo_small layout must place that class under R.id.roadmap.
     */
    inner class SmallSicboViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: SicboHallRoadMapView
        val tableName: TextView
        val countDown: HallNewCountDownView
        private val bcLogo: ImageView
        private val newIcon: ImageView

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            tableName = rootView.findViewById(R.id.tv_table_name)
            countDown = rootView.findViewById(R.id.hall_count_down)
            bcLogo = rootView.findViewById(R.id.iv_bc_logo)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.text = item.tableUseCase.observeTitle().value.toString()
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Full roulette row using HallNewRouletteRoadMapView, bound like the other full holders.
     */
    inner class RouletteViewHolder constructor(private val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: HallNewRouletteRoadMapView
        val statisticArea: HallStatisticalAreaView
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView
        private val newIcon: ImageView

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Compact roulette row using HallNewSmallRouletteRoadMapView, plus the countdown, title,
     * bcLogo and newIcon.
     */
    inner class SmallRouletteViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: HallNewSmallRouletteRoadMapView
        val tableName: TextView
        val countDown: HallNewCountDownView
        private val bcLogo: ImageView
        private val newIcon: ImageView

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            tableName = rootView.findViewById(R.id.tv_table_name)
            countDown = rootView.findViewById(R.id.hall_count_down)
            bcLogo = rootView.findViewById(R.id.iv_bc_logo)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.text = item.tableUseCase.observeTitle().value.toString()
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Full bull-bull row using HallBullBullRoadMapView, bound like the other full holders.
     */
    inner class BullBullViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: HallBullBullRoadMapView
        val statisticArea: HallStatisticalAreaView
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView
        private val newIcon: ImageView

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Compact bull-bull row using HallSmallBullBullRoadMapView.
     */
    inner class SmallBullBullViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: HallSmallBullBullRoadMapView
        val tableName: TextView
        val countDown: HallNewCountDownView
        private val bcLogo: ImageView
        private val newIcon: ImageView

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            tableName = rootView.findViewById(R.id.tv_table_name)
            countDown = rootView.findViewById(R.id.hall_count_down)
            bcLogo = rootView.findViewById(R.id.iv_bc_logo)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.text = item.tableUseCase.observeTitle().value.toString()
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Full sedie row using HallSedieFullRoadMapView. bind sets the dealer and countdown before the
     * road map, the title and the statistics.
     */
    inner class SedieViewHolder constructor(private val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView
        val roadMap: HallSedieFullRoadMapView
        val statisticArea: HallStatisticalAreaView
        private val second = view.findViewById<TextView>(R.id.secondText)
        private val newIcon: ImageView

        init {
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
            roadMap = rootView.findViewById(R.id.roadmap)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Compact sedie row. Its road map is declared as BaccaratSmallHallRoadMapView, and bind
     * updates the road map, countdown, title, bcLogo and newIcon.
     */
    inner class SmallSedieViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: BaccaratSmallHallRoadMapView
        val tableName: TextView
        val countDown: HallNewCountDownView
        private val bcLogo: ImageView
        private val newIcon: ImageView
        private val statisticArea =
            view.findViewById<HallStatisticalAreaView>(R.id.statistic_area_vertical)
        private val dealer: HallNewDealerView =
            view.findViewById<HallNewDealerView>(R.id.hall_dealer)

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            tableName = rootView.findViewById(R.id.tv_table_name)
            countDown = rootView.findViewById(R.id.hall_count_down)
            bcLogo = rootView.findViewById(R.id.iv_bc_logo)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.text = item.tableUseCase.observeTitle().value.toString()
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Full fantan row using HallFantanFullRoadMapView, bound in the same order as SedieViewHolder.
     */
    inner class FantanViewHolder(private val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView
        val roadMap: HallFantanFullRoadMapView
        val statisticArea: HallStatisticalAreaView
        private val second = view.findViewById<TextView>(R.id.secondText)
        private val newIcon: ImageView

        init {
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
            roadMap = rootView.findViewById(R.id.roadmap)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Compact fantan row. Its road map is declared as BaccaratSmallHallRoadMapView, and bind
     * matches SmallSedieViewHolder.
     */
    inner class SmallFantanViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: BaccaratSmallHallRoadMapView
        val tableName: TextView
        val countDown: HallNewCountDownView
        private val bcLogo: ImageView
        private val newIcon: ImageView
        private val statisticArea =
            view.findViewById<HallStatisticalAreaView>(R.id.statistic_area_vertical)
        private val dealer: HallNewDealerView =
            view.findViewById<HallNewDealerView>(R.id.hall_dealer)

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            tableName = rootView.findViewById(R.id.tv_table_name)
            countDown = rootView.findViewById(R.id.hall_count_down)
            bcLogo = rootView.findViewById(R.id.iv_bc_logo)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.text = item.tableUseCase.observeTitle().value.toString()
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Full three-card row with its road map under R.id.roadmapAsk. It keeps no newIcon, so bind
     * sets only the road map, statistics, dealer, countdown and title.
     */
    inner class ThreeCardViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: ThreeCardHallRoadMapView
        val statisticArea: HallStatisticalAreaView
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView
        init {
            roadMap = rootView.findViewById(R.id.roadmapAsk)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
        }
    }

    /**
     * Compact three-card row. bind sets the road map, countdown, title and bcLogo; it keeps no
     * newIcon.
     */
    inner class SmallThreeCardViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: ThreeCardSmallHallRoadMapView
        val tableName: TextView
        val countDown: HallNewCountDownView
        private val bcLogo: ImageView
        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            tableName = rootView.findViewById(R.id.tv_table_name)
            countDown = rootView.findViewById(R.id.hall_count_down)
            bcLogo = rootView.findViewById(R.id.iv_bc_logo)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.text = item.tableUseCase.observeTitle().value.toString()
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE
        }

    }


    /**
     * Full three-face row using HallThreeFaceRoadMapView. Like the three-card holder, it keeps no
     * newIcon.
     */
    inner class ThreeFaceViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: HallThreeFaceRoadMapView
        val statisticArea: HallStatisticalAreaView
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
        }
    }

    /**
     * Compact three-face row. Its views are looked up on the constructor's view, which is the same
     * object as rootView; bind sets the road map, countdown, title and bcLogo.
     */
    inner class SmallThreeFaceViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: HallSmallThreeFaceRoadMapView
        val tableName: TextView
        val countDown: HallNewCountDownView
        private val bcLogo: ImageView

        init {
            roadMap = view.findViewById(R.id.roadmap)
            tableName = view.findViewById(R.id.tv_table_name)
            countDown = view.findViewById(R.id.hall_count_down)
            bcLogo = view.findViewById(R.id.iv_bc_logo)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.text = item.tableUseCase.observeTitle().value.toString()
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE

        }
    }

    /**
     * Full pai gow row using HallPaigowRoadMapView, bound like the other full holders, newIcon
     * included.
     */
    inner class PaigowViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: HallPaigowRoadMapView
        val statisticArea: HallStatisticalAreaView
        val tableName: TextView
        val dealer: HallNewDealerView
        val countDown: HallNewCountDownView
        private val newIcon: ImageView

        init {
            roadMap = rootView.findViewById(R.id.roadmap)
            statisticArea = rootView.findViewById(R.id.statistic_area_vertical)
            tableName = rootView.findViewById(R.id.tv_table_name)
            dealer = rootView.findViewById(R.id.hall_dealer)
            countDown = rootView.findViewById(R.id.hall_count_down)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            statisticArea.viewModel.setTable(item.tableUseCase as TableInfo2)
            dealer.viewModel.bindTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.setText(item.tableUseCase.observeTitle().value.toString())
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Compact pai gow row. Its road map comes from R.id.roadmap_paigow rather than R.id.roadmap,
     * so the paigow_small layout must use that id.
     */
    inner class SmallPaigowViewHolder constructor(val view: View) :
        HallViewHolder<TableUseCaseHolder>(view) {
        val rootView = view
        val roadMap: HallSmallPaigowRoadMapView
        val tableName: TextView
        val countDown: HallNewCountDownView
        private val bcLogo: ImageView
        private val newIcon: ImageView

        init {
            roadMap = view.findViewById(R.id.roadmap_paigow)
            tableName = view.findViewById(R.id.tv_table_name)
            countDown = view.findViewById(R.id.hall_count_down)
            bcLogo = view.findViewById(R.id.iv_bc_logo)
            newIcon = rootView.findViewById(R.id.icon_new)
        }

        fun bind(item: TableUseCaseHolder, position: Int) {
            roadMap.viewModel.setTable(item.tableUseCase as TableInfo2)
            countDown.viewModel.bindTable(item.tableUseCase as TableInfo2)
            tableName.text = item.tableUseCase.observeTitle().value.toString()
            if (item.tableUseCase.isActive) {
                bcLogo.visibility = View.VISIBLE
            } else bcLogo.visibility = View.INVISIBLE
            when (item.tableUseCase.layout) {
                GameTag.Non -> newIcon.visibility = View.INVISIBLE
                GameTag.Hot -> newIcon.visibility = View.INVISIBLE
                GameTag.New -> newIcon.visibility = View.VISIBLE
            }
        }
    }
}
