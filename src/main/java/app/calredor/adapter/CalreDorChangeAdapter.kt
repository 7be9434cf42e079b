/*
 * Shows the live tables of the current table's game as a RecyclerView list, one row per table
 * session. Each row shows a subtitle, a road map, a countdown, a background drawable picked by
 * comparing player counts with the current table, and a logo for active sessions. At construction,
 * init reads the current table from ServiceLocator and loads the sessions from BetRepository,
 * merging the three dice-style games into one list; onCreateViewHolder picks the holder class from
 * that same current-table game type. A click, throttled to one per second across the whole
 * adapter, goes to selectTable, which publishes the row's slot and player counts on GameSession.
 * Separately, every bound row listens to the RV's viewModel.selectIndex through the shared
 * disposables bag, sliding out when its position is emitted; a current table must exist when the
 * adapter is built, because init dereferences it with !!.
 */
package app.calredor.adapter

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import app.di.ServiceLocator
import app.game3.GameType
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.game.BettingConfig.GameSession
import app.sort.RankComparator
import bbin.mobile.xbb.application.mvvm.views.hallcountdown.QuicklyChangeTableCountDownView
import bbin.mobile.xbb.application.mvvm.views.roadmap.FishPrawnCrabSmallHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallNewSmallRouletteRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallSmallBullBullRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.HallSmallPaigowRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.SicboHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap.ThaiFishPrawnCrabSmallHallRoadMapView
import bbin.mobile.xbb.application.mvvm.views.roadmap_fantan.FantanSmallRoadMapQCView
import bbin.mobile.xbb.application.mvvm.views.roadmap_sedie.SedieSmallRoadMapQCView
import bbin.mobile.xbb.application.mvvm.views.roadmap_threeface.HallSmallThreeFaceRoadMapView
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.table.AppSettings
import app.table.TableRegistry
import app.table.TableInfo2 as TableUseCase
import app.table.BetRepository
import brinevo.mvvm.game.calreDorChange.CalreDorChangeRV
import brinevo.mvvm.game.calreDorChange.CalreDorChangeRoadMapView
import table.api.TableSession
import ui.ClickBinder
import app.model.ResourceUtils as ViewDimens

/**
 * The hosting CalreDorChangeRV is kept so every row can subscribe to its viewModel.selectIndex.
 * The item list is filled once in init and never changed, so getItemCount and the positions
 * captured at bind time stay stable for the adapter's whole life.
 */
class CalreDorChangeAdapter(context: Context, rv: CalreDorChangeRV) : RecyclerView.Adapter<CalreDorChangeAdapter.BaseTableHolder<*>>() {

    /**
     * Used by every holder to inflate its layout and resolve the background drawables. As a var it
     * can be swapped, and later inflations and binds then use the new value.
     */
    var context: Context = context
    private val calreDorChangeRV: CalreDorChangeRV = rv
    /**
     * Holds the selection subscription of every bound row. Each bind removes the row's previous
     * entry before adding a new one, and onDetachedFromRecyclerView empties it.
     */
    val disposables = BagFactory.create()
    /**
     * Read-only access to the CalreDorChangeRV passed to the constructor.
     */
    val rv: CalreDorChangeRV
        get() = calreDorChangeRV
    /**
     * Starts at construction time rather than zero, so the shared one-second throttle in the
     * create*Holder click handlers also drops clicks made just after the adapter is built.
     * Example: adapter created at elapsedRealtime 50000, first click at 50600; 600 < 1000, so it
     * is ignored.
     */
    var lastClickTime = SystemClock.elapsedRealtime()

    /**
     * Common base so onCreateViewHolder can return any row type. The base uses T nowhere, and
     * onBindViewHolder dispatches on the concrete subclass instead.
     */
    abstract class BaseTableHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Ends every row's selection subscription. Each bind replaces its row's one in the bag.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Disposing here stops every row from reacting to selectIndex; a row only listens again
        // after it is bound anew.
        disposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Holds one table session per row. The index argument is not kept as a property; a row's place
     * in items is what bind and selectTable use.
     */
    class TableItem(
            index: Int, val tableUseCase: TableSession
    ) {

    }

    /**
     * Filled only by init and not modified afterwards, so a given position always maps to the same
     * session.
     */
    private val items = ArrayList<TableItem>()
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The default row, used for game types that have no case in onCreateViewHolder. It is bound to
     * CalreDorChangeRoadMapView.
     */
    inner class CalreDorHolder(view: View) : BaseTableHolder<TableItem>(view) {
        /**
         * The same object as itemView, assigned in init; the slide animations in bind and in the
         * selection handler move it.
         */
        val view: View
        /**
         * The subscription this holder last added to the bag. It is kept so the next bind can
         * remove it first; otherwise a recycled row would still react for its previous position as
         * well.
         */
        private var selectDisposable: Disposable? = null
        val siteText: TextView = itemView.findViewById(R.id.tv_site)
        val bgImage: ImageView = itemView.findViewById(R.id.iv_bg)
        val roadMap: CalreDorChangeRoadMapView = itemView.findViewById(R.id.roadmap)
        val logoImage: ImageView = itemView.findViewById(R.id.iv_bc_logo)
        var countDown: QuicklyChangeTableCountDownView = itemView.findViewById(R.id.countDown)
        /**
         * True while the row is slid out. Only the selection handler and the reset at the top of
         * bind change it.
         */
        var selected = false
        fun bind(item: TableItem, position: Int) {
            // A recycled holder may still be slid out from an earlier item, so it is snapped back
            // with zero duration and marked unselected before the new data is shown.
            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(0)
            selected = false

            // Called on every bind with this session's slotCount and the current AppSettings mode,
            // before any of the row's views are filled.
            TableRegistry.instance.refresh(item.tableUseCase.slotCount, AppSettings.instance.currentMode())

            // Reads the subtitle's current value once; nothing in this bind subscribes to it, so
            // later changes do not reach siteText until the row is bound again.
            siteText.text = item.tableUseCase.observeSubtitle().value

            // The cast throws ClassCastException if the session is not a TableUseCase
            // (TableInfo2); the countdown below takes the session without a cast.
            roadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)


            // Fetched on every bind, so the background reflects whichever table is current at bind
            // time. It throws NullPointerException if there is none.
            val table = ServiceLocator.instance().appState().currentTable()!!

            // Rows whose session has the same playerCount as the current table get the _down
            // drawable; all others get _up. Example: with current playerCount 3, a row with 3
            // shows _down and a row with 5 shows _up.
            if (item.tableUseCase.playerCount == table.playerCount){
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_down)
            } else {
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_up)
            }

            // INVISIBLE rather than GONE keeps the logo's space, so the row layout stays the same
            // for active and inactive sessions.
            if (item.tableUseCase.isActive){
                logoImage.visibility = View.VISIBLE
            } else {
                logoImage.visibility = View.INVISIBLE
            }

            countDown.viewModel.bindTable(item.tableUseCase)


            // Each bind replaces this row's subscription in the shared bag, which is also emptied
            // on detach. The position is captured at bind time, and it keeps matching this row's item
            // because items never change after init.
            selectDisposable?.let { disposables.remove(it) }
            // The handler runs on the main thread because of observeOn, which it needs because it
            // animates views. Example with rows 0 to 2 bound: an emission of 1 slides row 1 left
            // by ViewDimens.dp(30) over 100 ms, and rows 0 and 2 take the last branch. Then 2
            // slides row 1 back and slides row 2 out. Emitting 2 again hits the second branch,
            // because row 2 is already selected, so it slides back. A null emission slides back
            // whichever row is out.
            selectDisposable = calreDorChangeRV.viewModel.selectIndex
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { e ->
                        if (e != null && position == e && !selected) {
                            // A field on the CalreDorChangeRV type itself, shared by all rows, so
                            // the last row to slide out wins. It is not reset when that row slides
                            // back.
                            CalreDorChangeRV.selectedTable = item.tableUseCase
                            selected = true
                            view.animate().x(-ViewDimens.dp(30).toFloat()).setDuration(100)
                        } else if (selected) {
                            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(100)
                            selected = false
                        } else {
                            selected = false
                        }
                    }.addTo(disposables)
        }

        init {
            this.view = itemView
        }
    }

    /**
     * Same fields and bind steps as CalreDorHolder. The only difference is the road map, a
     * HallNewSmallRouletteRoadMapView from the roulette item layout.
     */
    inner class RouletteHolder(view: View) : BaseTableHolder<TableItem>(view) {
        val siteText: TextView = itemView.findViewById(R.id.tv_site)
        val bgImage: ImageView = itemView.findViewById(R.id.iv_bg)
        val roadMap: HallNewSmallRouletteRoadMapView = itemView.findViewById(R.id.roadmap)
        val logoImage: ImageView = itemView.findViewById(R.id.iv_bc_logo)
        var countDown: QuicklyChangeTableCountDownView = itemView.findViewById(R.id.countDown)
        var selected = false
        private var selectDisposable: Disposable? = null
        fun bind(item: TableItem, position: Int) {
            // view is declared further down, but the init block after it runs during construction,
            // so it is set before any bind can call this.
            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(0)
            selected = false

            TableRegistry.instance.refresh(item.tableUseCase.slotCount, AppSettings.instance.currentMode())

            siteText.text = item.tableUseCase.observeSubtitle().value

            // Same cast rule as in CalreDorHolder: a session that is not a TableUseCase throws
            // here.
            roadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)


            val table = ServiceLocator.instance().appState().currentTable()!!



            if (item.tableUseCase.playerCount == table.playerCount){
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_down)
            } else {
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_up)
            }

            if (item.tableUseCase.isActive){
                logoImage.visibility = View.VISIBLE
            } else {
                logoImage.visibility = View.INVISIBLE
            }

            countDown.viewModel.bindTable(item.tableUseCase)


            selectDisposable?.let { disposables.remove(it) }
            // Same selection rule as CalreDorHolder; position is captured here and compared with
            // every selectIndex emission.
            selectDisposable = calreDorChangeRV.viewModel.selectIndex
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { e ->
                        if (e != null && position == e && !selected) {
                            CalreDorChangeRV.selectedTable = item.tableUseCase
                            selected = true
                            view.animate().x(-ViewDimens.dp(30).toFloat()).setDuration(100)
                        } else if (selected) {
                            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(100)
                            selected = false
                        } else {
                            selected = false
                        }
                    }.addTo(disposables)
        }

        /**
         * Declared after bind but assigned in the init block that follows, which runs when the
         * holder is constructed.
         */
        var view: View
        init {
            this.view = itemView
        }
    }

    /**
     * Serves Sicbo, FishPrawnCrab and ThaiFishPrawnCrab rows. The dice-style list mixes all three
     * games, so one layout carries three road maps and bind shows only the one that fits each
     * item.
     */
    inner class DiceHolder(view: View) : BaseTableHolder<TableItem>(view) {
        val siteText: TextView = itemView.findViewById(R.id.tv_site)
        val bgImage: ImageView = itemView.findViewById(R.id.iv_bg)
        /**
         * The three road maps share one layout; only the one bound for the current item is made
         * VISIBLE, and the hidden two keep whatever table they were last bound to.
         */
        val sicboRoadMap: SicboHallRoadMapView = itemView.findViewById(R.id.roadmap)
        val fishRoadMap: FishPrawnCrabSmallHallRoadMapView = itemView.findViewById(R.id.roadmap_fish)
        val thaiRoadMap: ThaiFishPrawnCrabSmallHallRoadMapView = itemView.findViewById(R.id.roadmap_thai_fish)

        val logoImage: ImageView = itemView.findViewById(R.id.iv_bc_logo)
        var countDown: QuicklyChangeTableCountDownView = itemView.findViewById(R.id.countDown)
        var selected = false
        private var selectDisposable: Disposable? = null
        fun bind(item: TableItem, position: Int) {
            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(0)
            selected = false

            item.tableUseCase.gameType.toString()

            // Sicbo uses the Sicbo map and ThaiFishPrawnCrab uses the Thai map; any other game
            // type, which from the merged list means FishPrawnCrab, uses the fish map. Hidden maps
            // are INVISIBLE, not GONE, so they keep their space in the layout.
            if (item.tableUseCase.gameType == GameType.Sicbo) {
                sicboRoadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)
                sicboRoadMap.visibility = View.VISIBLE
                fishRoadMap.visibility = View.INVISIBLE
                thaiRoadMap.visibility = View.INVISIBLE

            } else if(item.tableUseCase.gameType == GameType.ThaiFishPrawnCrab){

                thaiRoadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)

                thaiRoadMap.visibility = View.VISIBLE
                sicboRoadMap.visibility = View.INVISIBLE
                fishRoadMap.visibility = View.INVISIBLE
            }else {
                fishRoadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)
                fishRoadMap.visibility = View.VISIBLE
                sicboRoadMap.visibility = View.INVISIBLE
                thaiRoadMap.visibility = View.INVISIBLE

            }

            // A one-time snapshot of the subtitle, as in the other holders.
            siteText.text = item.tableUseCase.observeSubtitle().value

            // Throws NullPointerException if no table is current at bind time.
            val table = ServiceLocator.instance().appState().currentTable()!!

            // The _down/_up choice works as in CalreDorHolder: matching playerCount gives _down.
            if (item.tableUseCase.playerCount == table.playerCount){
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_down)
            } else {
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_up)
            }

            if (item.tableUseCase.isActive){
                logoImage.visibility = View.VISIBLE
            } else  {
                logoImage.visibility = View.INVISIBLE
            }

            countDown.viewModel.bindTable(item.tableUseCase)


            selectDisposable?.let { disposables.remove(it) }
            // Same selection rule as CalreDorHolder, applied whichever of the three road maps is
            // showing.
            selectDisposable = calreDorChangeRV.viewModel.selectIndex
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { e ->
                        if (e != null && position == e && !selected) {
                            CalreDorChangeRV.selectedTable = item.tableUseCase
                            selected = true
                            view.animate().x(-ViewDimens.dp(30).toFloat()).setDuration(100)
                        } else if (selected) {
                            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(100)
                            selected = false
                        } else {
                            selected = false
                        }
                    }.addTo(disposables)
        }

        /**
         * Assigned in the init block below during construction, before bind can run.
         */
        var view: View
        init {
            this.view = itemView
        }
    }

    /**
     * Same fields and bind steps as CalreDorHolder, with a FantanSmallRoadMapQCView from the
     * fantan item layout as the road map.
     */
    inner class FantanHolder(view: View) : BaseTableHolder<TableItem>(view) {
        val siteText: TextView = itemView.findViewById(R.id.tv_site)
        val bgImage: ImageView = itemView.findViewById(R.id.iv_bg)
        val roadMap: FantanSmallRoadMapQCView = itemView.findViewById(R.id.roadmap)

        val logoImage: ImageView = itemView.findViewById(R.id.iv_bc_logo)
        var countDown: QuicklyChangeTableCountDownView = itemView.findViewById(R.id.countDown)
        var selected = false
        private var selectDisposable: Disposable? = null
        fun bind(item: TableItem, position: Int) {
            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(0)
            selected = false

            TableRegistry.instance.refresh(item.tableUseCase.slotCount, AppSettings.instance.currentMode())

            siteText.text = item.tableUseCase.observeSubtitle().value

            // Throws ClassCastException if the session is not a TableUseCase.
            roadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)


            val table = ServiceLocator.instance().appState().currentTable()!!



            if (item.tableUseCase.playerCount == table.playerCount){
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_down)
            } else {
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_up)
            }

            if (item.tableUseCase.isActive){
                logoImage.visibility = View.VISIBLE
            } else {
                logoImage.visibility = View.INVISIBLE
            }

            countDown.viewModel.bindTable(item.tableUseCase)


            selectDisposable?.let { disposables.remove(it) }
            // Same selection rule as CalreDorHolder.
            selectDisposable = calreDorChangeRV.viewModel.selectIndex
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { e ->
                        if (e != null && position == e && !selected) {
                            CalreDorChangeRV.selectedTable = item.tableUseCase
                            selected = true
                            view.animate().x(-ViewDimens.dp(30).toFloat()).setDuration(100)
                        } else if (selected) {
                            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(100)
                            selected = false
                        } else {
                            selected = false
                        }
                    }.addTo(disposables)
        }

        /**
         * Set in the following init block during construction.
         */
        var view: View
        init {
            this.view = itemView
        }
    }

    /**
     * Same fields and bind steps as CalreDorHolder, with a SedieSmallRoadMapQCView from the sedie
     * item layout as the road map.
     */
    inner class SedieHolder(view: View) : BaseTableHolder<TableItem>(view) {


        val siteText: TextView = itemView.findViewById(R.id.tv_site)
        val bgImage: ImageView = itemView.findViewById(R.id.iv_bg)
        val roadMap: SedieSmallRoadMapQCView = itemView.findViewById(R.id.roadmap)
        val logoImage: ImageView = itemView.findViewById(R.id.iv_bc_logo)
        var countDown: QuicklyChangeTableCountDownView = itemView.findViewById(R.id.countDown)
        var selected = false
        private var selectDisposable: Disposable? = null
        fun bind(item: TableItem, position: Int) {
            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(0)
            selected = false

            TableRegistry.instance.refresh(item.tableUseCase.slotCount, AppSettings.instance.currentMode())

            siteText.text = item.tableUseCase.observeSubtitle().value

            // Throws ClassCastException if the session is not a TableUseCase.
            roadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)


            val table = ServiceLocator.instance().appState().currentTable()!!



            if (item.tableUseCase.playerCount == table.playerCount){
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_down)
            } else {
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_up)
            }

            if (item.tableUseCase.isActive){
                logoImage.visibility = View.VISIBLE
            } else {
                logoImage.visibility = View.INVISIBLE
            }

            countDown.viewModel.bindTable(item.tableUseCase)


            selectDisposable?.let { disposables.remove(it) }
            // Same selection rule as CalreDorHolder.
            selectDisposable = calreDorChangeRV.viewModel.selectIndex
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { e ->
                        if (e != null && position == e && !selected) {
                            CalreDorChangeRV.selectedTable = item.tableUseCase
                            selected = true
                            view.animate().x(-ViewDimens.dp(30).toFloat()).setDuration(100)
                        } else if (selected) {
                            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(100)
                            selected = false
                        } else {
                            selected = false
                        }
                    }.addTo(disposables)
        }

        /**
         * Set in the following init block during construction.
         */
        var view: View
        init {
            this.view = itemView
        }
    }

    /**
     * Same fields and bind steps as CalreDorHolder, with a HallSmallBullBullRoadMapView from the
     * bullbull item layout as the road map.
     */
    inner class BullBullHolder(view: View) : BaseTableHolder<TableItem>(view) {
        val siteText: TextView = itemView.findViewById(R.id.tv_site)
        val bgImage: ImageView = itemView.findViewById(R.id.iv_bg)
        val roadMap: HallSmallBullBullRoadMapView = itemView.findViewById(R.id.roadmap)

        val logoImage: ImageView = itemView.findViewById(R.id.iv_bc_logo)
        var countDown: QuicklyChangeTableCountDownView = itemView.findViewById(R.id.countDown)
        var selected = false
        private var selectDisposable: Disposable? = null
        fun bind(item: TableItem, position: Int) {
            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(0)
            selected = false

            TableRegistry.instance.refresh(item.tableUseCase.slotCount, AppSettings.instance.currentMode())

            siteText.text = item.tableUseCase.observeSubtitle().value

            // Throws ClassCastException if the session is not a TableUseCase.
            roadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)


            val table = ServiceLocator.instance().appState().currentTable()!!



            if (item.tableUseCase.playerCount == table.playerCount){
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_down)
            } else {
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_up)
            }

            if (item.tableUseCase.isActive){
                logoImage.visibility = View.VISIBLE
            } else {
                logoImage.visibility = View.INVISIBLE
            }

            countDown.viewModel.bindTable(item.tableUseCase)


            selectDisposable?.let { disposables.remove(it) }
            // Same selection rule as CalreDorHolder.
            selectDisposable = calreDorChangeRV.viewModel.selectIndex
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { e ->
                        if (e != null && position == e && !selected) {
                            CalreDorChangeRV.selectedTable = item.tableUseCase
                            selected = true
                            view.animate().x(-ViewDimens.dp(30).toFloat()).setDuration(100)
                        } else if (selected) {
                            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(100)
                            selected = false
                        } else {
                            selected = false
                        }
                    }.addTo(disposables)
        }

        /**
         * Set in the following init block during construction.
         */
        var view: View
        init {
            this.view = itemView
        }
    }

    inner class FishPrawnCrabHolder(view: View) : BaseTableHolder<TableItem>(view) {
        lateinit var siteText: TextView
        lateinit var bgImage: ImageView
        lateinit var roadMap: FishPrawnCrabSmallHallRoadMapView
        lateinit var logoImage: ImageView
        lateinit var countDown: QuicklyChangeTableCountDownView
        lateinit var view: View
        var selected = false
        fun bind(item: TableItem, position: Int) {

            TableRegistry.instance.refresh(item.tableUseCase.slotCount, AppSettings.instance.currentMode())

            siteText.text = item.tableUseCase.observeSubtitle().value

            roadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)


            val table = ServiceLocator.instance().appState().currentTable()!!



            if (item.tableUseCase.playerCount == table.playerCount){
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_down)
            } else {
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_up)
            }

            if (item.tableUseCase.isActive){
                logoImage.visibility = View.VISIBLE
            } else {
                logoImage.visibility = View.INVISIBLE
            }

            countDown.viewModel.bindTable(item.tableUseCase)


            calreDorChangeRV.viewModel.selectIndex
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { e ->
                        if (e != null && position == e && !selected) {
                            CalreDorChangeRV.selectedTable = item.tableUseCase
                            selected = true
                            view.animate().x(-ViewDimens.dp(30).toFloat()).setDuration(100)
                        } else if (selected) {
                            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(100)
                            selected = false
                        } else {
                            selected = false
                        }
                    }.addTo(disposables)
        }
    }

    inner class FishPrawnCrabAltHolder(view: View) : BaseTableHolder<TableItem>(view) {
        lateinit var siteText: TextView
        lateinit var bgImage: ImageView
        lateinit var roadMap: FishPrawnCrabSmallHallRoadMapView
        lateinit var logoImage: ImageView
        lateinit var countDown: QuicklyChangeTableCountDownView
        lateinit var view: View
        var selected = false
        fun bind(item: TableItem, position: Int) {

            TableRegistry.instance.refresh(item.tableUseCase.slotCount, AppSettings.instance.currentMode())


            siteText.text = item.tableUseCase.observeSubtitle().value


            roadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)


            val table = ServiceLocator.instance().appState().currentTable()!!



            if (item.tableUseCase.playerCount == table.playerCount){
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_down)
            } else {
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_up)
            }

            if (item.tableUseCase.isActive){
                logoImage.visibility = View.VISIBLE
            } else {
                logoImage.visibility = View.INVISIBLE
            }

            countDown.viewModel.bindTable(item.tableUseCase)


            calreDorChangeRV.viewModel.selectIndex
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { e ->
                        if (e != null && position == e && !selected) {
                            CalreDorChangeRV.selectedTable = item.tableUseCase
                            selected = true
                            view.animate().x(-ViewDimens.dp(30).toFloat()).setDuration(100)
                        } else if (selected) {
                            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(100)
                            selected = false
                        } else {
                            selected = false
                        }
                    }.addTo(disposables)
        }
    }

    /**
     * Uses the same CalreDorChangeRoadMapView as the default row, but onCreateViewHolder inflates
     * it from the threecard layout.
     */
    inner class ThreeCardHolder(view: View) : BaseTableHolder<TableItem>(view) {

        val siteText: TextView = itemView.findViewById(R.id.tv_site)
        val bgImage: ImageView = itemView.findViewById(R.id.iv_bg)
        val roadMap: CalreDorChangeRoadMapView = itemView.findViewById(R.id.roadmap)
        val logoImage: ImageView = itemView.findViewById(R.id.iv_bc_logo)
        var countDown: QuicklyChangeTableCountDownView = itemView.findViewById(R.id.countDown)
        var selected = false
        private var selectDisposable: Disposable? = null
        fun bind(item: TableItem, position: Int) {
            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(0)
            selected = false

            TableRegistry.instance.refresh(item.tableUseCase.slotCount, AppSettings.instance.currentMode())

            siteText.text = item.tableUseCase.observeSubtitle().value

            // Throws ClassCastException if the session is not a TableUseCase.
            roadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)


            val table = ServiceLocator.instance().appState().currentTable()!!



            if (item.tableUseCase.playerCount == table.playerCount){
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_down)
            } else {
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_up)
            }

            if (item.tableUseCase.isActive){
                logoImage.visibility = View.VISIBLE
            } else {
                logoImage.visibility = View.INVISIBLE
            }

            countDown.viewModel.bindTable(item.tableUseCase)


            selectDisposable?.let { disposables.remove(it) }
            // Same selection rule as CalreDorHolder.
            selectDisposable = calreDorChangeRV.viewModel.selectIndex
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { e ->
                        if (e != null && position == e && !selected) {
                            CalreDorChangeRV.selectedTable = item.tableUseCase
                            selected = true
                            view.animate().x(-ViewDimens.dp(30).toFloat()).setDuration(100)
                        } else if (selected) {
                            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(100)
                            selected = false
                        } else {
                            selected = false
                        }
                    }.addTo(disposables)
        }

        /**
         * Set in the following init block during construction.
         */
        var view: View
        init {
            this.view = itemView
        }
    }

    /**
     * Same fields and bind steps as CalreDorHolder, with a HallSmallThreeFaceRoadMapView from the
     * threeface item layout as the road map.
     */
    inner class ThreeFaceHolder(view: View) : BaseTableHolder<TableItem>(view) {
        val siteText: TextView = itemView.findViewById(R.id.tv_site)
        val bgImage: ImageView = itemView.findViewById(R.id.iv_bg)
        val roadMap: HallSmallThreeFaceRoadMapView = itemView.findViewById(R.id.roadmap)
        val logoImage: ImageView = itemView.findViewById(R.id.iv_bc_logo)
        var countDown: QuicklyChangeTableCountDownView = itemView.findViewById(R.id.countDown)
        var selected = false
        private var selectDisposable: Disposable? = null
        fun bind(item: TableItem, position: Int) {
            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(0)
            selected = false

            TableRegistry.instance.refresh(item.tableUseCase.slotCount, AppSettings.instance.currentMode())

            siteText.text = item.tableUseCase.observeSubtitle().value

            // Throws ClassCastException if the session is not a TableUseCase.
            roadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)


            val table = ServiceLocator.instance().appState().currentTable()!!



            if (item.tableUseCase.playerCount == table.playerCount){
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_down)
            } else {
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_up)
            }

            if (item.tableUseCase.isActive){
                logoImage.visibility = View.VISIBLE
            } else {
                logoImage.visibility = View.INVISIBLE
            }

            countDown.viewModel.bindTable(item.tableUseCase)


            selectDisposable?.let { disposables.remove(it) }
            // Same selection rule as CalreDorHolder.
            selectDisposable = calreDorChangeRV.viewModel.selectIndex
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { e ->
                        if (e != null && position == e && !selected) {
                            CalreDorChangeRV.selectedTable = item.tableUseCase
                            selected = true
                            view.animate().x(-ViewDimens.dp(30).toFloat()).setDuration(100)
                        } else if (selected) {
                            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(100)
                            selected = false
                        } else {
                            selected = false
                        }
                    }.addTo(disposables)
        }

        /**
         * Set in the following init block during construction.
         */
        var view: View
        init {
            this.view = itemView
        }
    }

    /**
     * Same bind steps as CalreDorHolder, but its road map is looked up by R.id.roadmap_paigow
     * rather than R.id.roadmap in the paigow layout.
     */
    inner class PaigowHolder(view: View) : BaseTableHolder<TableItem>(view) {
        val siteText: TextView = itemView.findViewById(R.id.tv_site)
        val bgImage: ImageView = itemView.findViewById(R.id.iv_bg)
        val paigowRoadMap: HallSmallPaigowRoadMapView = itemView.findViewById(R.id.roadmap_paigow)
        val logoImage: ImageView = itemView.findViewById(R.id.iv_bc_logo)
        var countDown: QuicklyChangeTableCountDownView = itemView.findViewById(R.id.countDown)
        var selected = false
        private var selectDisposable: Disposable? = null
        fun bind(item: TableItem, position: Int) {
            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(0)
            selected = false

            TableRegistry.instance.refresh(item.tableUseCase.slotCount, AppSettings.instance.currentMode())

            siteText.text = item.tableUseCase.observeSubtitle().value

            // Throws ClassCastException if the session is not a TableUseCase.
            paigowRoadMap.viewModel.bindTable(item.tableUseCase as TableUseCase)


            val table = ServiceLocator.instance().appState().currentTable()!!



            if (item.tableUseCase.playerCount == table.playerCount){
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_down)
            } else {
                bgImage.background = context.getDrawable(R.drawable.quick_chang_btn_tableexpand_game_up)
            }

            if (item.tableUseCase.isActive){
                logoImage.visibility = View.VISIBLE
            } else {
                logoImage.visibility = View.INVISIBLE
            }

            countDown.viewModel.bindTable(item.tableUseCase)


            selectDisposable?.let { disposables.remove(it) }
            // Same selection rule as CalreDorHolder.
            selectDisposable = calreDorChangeRV.viewModel.selectIndex
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { e ->
                        if (e != null && position == e && !selected) {
                            CalreDorChangeRV.selectedTable = item.tableUseCase
                            selected = true
                            view.animate().x(-ViewDimens.dp(30).toFloat()).setDuration(100)
                        } else if (selected) {
                            view.animate().x(ViewDimens.dp(0).toFloat()).setDuration(100)
                            selected = false
                        } else {
                            selected = false
                        }
                    }.addTo(disposables)
        }

        /**
         * Set in the following init block during construction.
         */
        var view: View
        init {
            this.view = itemView
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTableHolder<*> {

        // Stays 0 for any game type not listed below, which the second when sends to the default
        // holder.
        var check = 0

        // Without a current table the default holder is used
        when(ServiceLocator.instance().appState().currentTable()?.gameType){
            GameType.Sicbo -> check = 1
            GameType.Roulette -> check = 2
            GameType.Sedie -> check = 3
            GameType.BullBull -> check = 4
            GameType.Fantan -> check = 5
            GameType.FishPrawnCrab -> check = 6
            GameType.ThaiFishPrawnCrab -> check = 7
            GameType.ThreeCard -> check = 8
            GameType.ThreeFace -> check = 9
            GameType.Paigow -> check = 10
            else -> {}
        }

        // Sicbo (1), FishPrawnCrab (6) and ThaiFishPrawnCrab (7) all yield a DiceHolder on the
        // dicestyle layout, matching the merged list built in init; 0 and any other value fall to
        // CalreDorHolder.
        return when (check) {
            1 -> createSicboHolder(parent)
            2 -> createRouletteHolder(parent)
            3 -> createSedieHolder(parent)
            4 -> createBullBullHolder(parent)
            5 -> createFantanHolder(parent)
            6 -> createFishPrawnCrabHolder(parent)
            7 -> createThaiFishHolder(parent)
            8 -> createThreeCardHolder(parent)
            9 -> createThreeFaceHolder(parent)
            10 -> createPaigowHolder(parent)
            else -> {
                createDefaultHolder(parent)
            }
        }
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches the row itself. The click
     * handler feeds selectTable through the shared one-second throttle.
     */
    fun createDefaultHolder(parent: ViewGroup): CalreDorHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.quick_chang_table_item, parent, false)
        val qKThreeHolder = CalreDorHolder(view)
        ClickBinder.bind(qKThreeHolder) { position: Int, _: Int ->
            if (position == -1) return@bind
            // Example: accepted click at 10000 ms, next at 10400; 400 < 1000, so it is dropped.
            // The check uses the adapter-wide lastClickTime, so a click on any row blocks clicks
            // on every row.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@bind
            // Only accepted clicks move the window. Clicks at 0, 400, 900 and 1100 ms accept the
            // first and the last, since 1100 − 0 ≥ 1000.
            lastClickTime = SystemClock.elapsedRealtime()
            selectTable(position)
        }
        return qKThreeHolder
    }

    /**
     * Roulette rows: roulette layout, same click guard and selectTable call as the default holder.
     */
    fun createRouletteHolder(parent: ViewGroup): RouletteHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.quick_chang_table_item_roulette, parent, false)
        val rouletteHolder = RouletteHolder(view)
        ClickBinder.bind(rouletteHolder) { position: Int, _: Int ->
            if (position == -1) return@bind
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@bind
            lastClickTime = SystemClock.elapsedRealtime()
            selectTable(position)
        }
        return rouletteHolder
    }

    /**
     * Sedie rows: sedie layout, same click guard and selectTable call.
     */
    fun createSedieHolder(parent: ViewGroup): SedieHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.quick_chang_table_item_sedie, parent, false)
        val sedieHolder = SedieHolder(view)
        ClickBinder.bind(sedieHolder) { position: Int, _: Int ->
            if (position == -1) return@bind
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@bind
            lastClickTime = SystemClock.elapsedRealtime()
            selectTable(position)
        }
        return sedieHolder
    }

    /**
     * Sicbo rows get a DiceHolder on the shared dicestyle layout; the road map is chosen later,
     * per item, in bind.
     */
    fun createSicboHolder(parent: ViewGroup): DiceHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.quick_chang_table_item_dicestyle, parent, false)
        val diceHolder = DiceHolder(view)
        ClickBinder.bind(diceHolder) { position: Int, _: Int ->
            if (position == -1) return@bind
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@bind
            lastClickTime = SystemClock.elapsedRealtime()
            selectTable(position)
        }
        return diceHolder
    }
    /**
     * Identical to createSicboHolder: ThaiFishPrawnCrab rows use the same DiceHolder and dicestyle
     * layout, because their list also holds Sicbo and fish-prawn-crab tables.
     */
    fun createThaiFishHolder(parent: ViewGroup): DiceHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.quick_chang_table_item_dicestyle, parent, false)
        val diceHolder = DiceHolder(view)
        ClickBinder.bind(diceHolder) { position: Int, _: Int ->
            if (position == -1) return@bind
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@bind
            lastClickTime = SystemClock.elapsedRealtime()
            selectTable(position)
        }
        return diceHolder
    }
    /**
     * ThreeCard rows: threecard layout, same click guard and selectTable call.
     */
    fun createThreeCardHolder(parent: ViewGroup): ThreeCardHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.quick_chang_table_item_threecard, parent, false)
        val threeCardHolder = ThreeCardHolder(view)
        ClickBinder.bind(threeCardHolder) { position: Int, _: Int ->
            if (position == -1) return@bind
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@bind
            lastClickTime = SystemClock.elapsedRealtime()
            selectTable(position)
        }
        return threeCardHolder
    }

    /**
     * ThreeFace rows: threeface layout, same click guard and selectTable call.
     */
    fun createThreeFaceHolder(parent: ViewGroup): ThreeFaceHolder{
        val view = LayoutInflater.from(context).inflate(R.layout.quick_chang_table_item_threeface, parent, false)
        val threeFaceHolder = ThreeFaceHolder(view)
        ClickBinder.bind(threeFaceHolder) { position: Int, _: Int ->
            if (position == -1) return@bind
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@bind
            lastClickTime = SystemClock.elapsedRealtime()
            selectTable(position)
        }
        return threeFaceHolder
    }

    /**
     * BullBull rows: bullbull layout, same click guard and selectTable call.
     */
    fun createBullBullHolder(parent: ViewGroup): BullBullHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.quick_chang_table_item_bullbull, parent, false)
        val bullBullHolder = BullBullHolder(view)
        ClickBinder.bind(bullBullHolder) { position: Int, _: Int ->
            if (position == -1) return@bind
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@bind
            lastClickTime = SystemClock.elapsedRealtime()
            selectTable(position)
        }
        return bullBullHolder
    }

    /**
     * Fantan rows: fantan layout, same click guard and selectTable call.
     */
    fun createFantanHolder(parent: ViewGroup): FantanHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.quick_chang_table_item_fantan, parent, false)
        val fantanHolder = FantanHolder(view)
        ClickBinder.bind(fantanHolder) { position: Int, _: Int ->
            if (position == -1) return@bind
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@bind
            lastClickTime = SystemClock.elapsedRealtime()
            selectTable(position)
        }
        return fantanHolder
    }

    /**
     * FishPrawnCrab rows also get a DiceHolder on the dicestyle layout, the same as Sicbo and Thai
     * rows.
     */
    fun createFishPrawnCrabHolder(parent: ViewGroup): DiceHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.quick_chang_table_item_dicestyle, parent, false)
        val fishPrawnCrabholder = DiceHolder(view)
        ClickBinder.bind(fishPrawnCrabholder) { position: Int, _: Int ->
            if (position == -1) return@bind
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@bind
            lastClickTime = SystemClock.elapsedRealtime()
            selectTable(position)
        }
        return fishPrawnCrabholder
    }

    /**
     * Paigow rows: paigow layout, same click guard and selectTable call.
     */
    fun createPaigowHolder(parent: ViewGroup): PaigowHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.quick_chang_table_item_paigow, parent, false)
        val paigowHolder = PaigowHolder(view)
        ClickBinder.bind(paigowHolder) { position: Int, _: Int ->
            if (position == -1) return@bind
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return@bind
            lastClickTime = SystemClock.elapsedRealtime()
            selectTable(position)
        }
        return paigowHolder
    }


    init {
        // Throws NullPointerException if no table is current, so the adapter can only be built
        // while one is.
        val table = ServiceLocator.instance().appState().currentTable()!!

        // Dice-style games share one list: Thai fish-prawn-crab, then Sicbo, then fish-prawn-crab
        if (table.gameType == GameType.Sicbo || table.gameType == GameType.FishPrawnCrab || table.gameType == GameType.ThaiFishPrawnCrab){
            // Each game's tables are sorted by RankComparator on their own, and the merged list is
            // not sorted again, so rank order holds only within each block. Example: 2 Thai, 3
            // Sicbo and 1 fish-prawn-crab table give positions 0–1 Thai, 2–4 Sicbo and 5
            // fish-prawn-crab.
            val sb = BetRepository.instance.getTables(GameType.Sicbo, RankComparator())
            val fp = BetRepository.instance.getTables(GameType.FishPrawnCrab, RankComparator())
            val tfp = BetRepository.instance.getTables(GameType.ThaiFishPrawnCrab, RankComparator())
            val mergedList = ArrayList<TableSession>()
            mergedList.addAll(tfp)
            mergedList.addAll(sb)
            mergedList.addAll(fp)
            // Positions in items follow the merged order; the index given to TableItem is the same
            // number but is not kept.
            mergedList.forEachIndexed {index, item -> items.add(TableItem(index, item)) }
        } else {
            // Every other game type lists only its own tables, ranked by RankComparator; an empty
            // result gives a list with zero rows.
            val tables = BetRepository.instance.getTables(table.gameType, RankComparator())
            tables.forEachIndexed { index, item -> items.add(TableItem(index, item)) }
        }
    }

    /**
     * position comes from a row click that passed the -1 and throttle checks. items is fixed after
     * init, so it names the same session the row was bound to.
     */
    fun selectTable(position: Int) {
        val table = items[position].tableUseCase
        // Publishes the clicked session's slotCount and playerCount as a pair; this is all the
        // selection carries, and the session object itself is not sent.
        GameSession.instance().tableSelection().onNext(Pair(table.slotCount, table.playerCount))
        // Sent after the selection, so anything watching busy sees false only once the new pair
        // has been pushed.
        GameSession.instance().busy().onNext(false)
    }

    override fun onBindViewHolder(holder: BaseTableHolder<*>, position: Int) {
        // ConsumeLongClickListener returns true, so long presses on a row are consumed and trigger
        // nothing. It is set again on every bind.
        holder.itemView.setOnLongClickListener(ConsumeLongClickListener)
        // Indexes the fixed list built in init.
        val item = items[position]
        // The when has no else branch, so a holder of any other type would be left unbound. Every
        // class that onCreateViewHolder can create is listed here.
        when (holder) {
            is CalreDorHolder -> holder.bind(item, position)
            is RouletteHolder -> holder.bind(item, position)
            is DiceHolder -> holder.bind(item, position)
            is FantanHolder -> holder.bind(item, position)
            is SedieHolder -> holder.bind(item, position)
            is BullBullHolder -> holder.bind(item, position)
            is FishPrawnCrabHolder -> holder.bind(item, position)
            is FishPrawnCrabAltHolder -> holder.bind(item, position)
            is ThreeCardHolder -> holder.bind(item, position)
            is ThreeFaceHolder -> holder.bind(item, position)
            is PaigowHolder -> holder.bind(item, position)
        }
    }

}
