/*
 * Keeps a game table screen's paging data in sync with shared repository streams. Each
 * subscription set up in init ends in the same rebuild step: group the table cases by site, sort
 * and wrap-pad them, then publish a fresh TablePagerAdapter on tableInfoSubject. siteMap,
 * tableUseCaseLists, siteIdList, tableId and tableType are shared mutable state written by several
 * of these callbacks, mostly on the main thread. Other subjects carry loading, enabled, balance
 * and site-selection signals out to the view, and a qualifying disconnect finishes the activity.
 */
package app.game.table

import activity.XBBActivity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.events.DisconnectReason
import app.game.BettingConfig
import app.game.BettingConfig.GameSession
import app.di.mvvm.base.view.ViewComponent
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.game3.GameType
import app.sort.RankComparator
import app.table.AppSettings
import app.table.BetRepository
import app.table.TableInfo2
import app.table.TableRegistry
import hall.banner.TablePagerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import org.json.JSONArray
import table.api.TableSession

class GameTableViewModel(activity: XBBActivity) {
    /**
     * Every subscription made in init is added to this bag.
     */
    private val compositeDisposable: CompositeDisposable = BagFactory.create()
    /**
     * Receives a brand-new adapter on each rebuild rather than an update to an existing one.
     */
    var tableInfoSubject: BehaviorSubject<TablePagerAdapter> = BehaviorSubject.create()
    var dialogSubject: BehaviorSubject<AlertDialog> = BehaviorSubject.create()
    var useCaseListSubject = BehaviorSubject.create<ArrayList<TableSession>>()
    var loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault<Boolean>(false)
    var tableId: Int = 0
    var tableType: GameType = GameType.Baccarat
    var siteType: Int = 0
    /**
     * Keys are site group ids. Each value is the list of cases for that group, and the list order
     * matters for the padding below.
     */
    var siteMap: Map<Int, ArrayList<TableSession>> = LinkedHashMap()
    var tableUseCaseLists: ArrayList<ArrayList<TableSession>> = ArrayList()
    var siteIdList = ArrayList<Int>()
    var tableIdSubject: BehaviorSubject<Int> = BehaviorSubject.create<Int>()
    private var context: Context = activity
    var siteSelectSubject: PublishSubject<Int> = PublishSubject.create<Int>()
    var balanceChangeSubject: PublishSubject<Pair<TableSession, Float>> = PublishSubject.create<Pair<TableSession, Float>>()
    val enabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault<Boolean>(false)

    init {
        var usecases = BehaviorSubject.createDefault<Pair<Int, Boolean>>(Pair(-1, false))

        BetRepository.instance.hasLockStateChanged
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = onNext@{
                // The !! throws if the current table subject has not emitted yet.
                tableId = BettingConfig.instance.currentTable.value!!.tableId
                var isNeedReturn = false
                // When any session for the current table is locked or visible, loading is
                // signalled and the rebuild below is skipped.
                BetRepository.instance.sessions.forEach { (t, u) ->
                    if (t == tableId && (u.observeLocked().value == true || u.observeVisible().value == true)) {
                        loadingSubject.onNext(true)
                        isNeedReturn = true
                    }
                }

                if (isNeedReturn) {
                    return@onNext
                }

                // Re-emits the current value so that the currentTable subscriber further down and
                // the combineLatest run again.
                BettingConfig.instance.currentTable.onNext(BettingConfig.instance.currentTable.value!!)
                siteMap = TableRegistry.instance.getCasesByGroup(tableType)
                tableUseCaseLists = buildTableUseCaseLists(siteMap)
                siteIdList = buildSiteIdList(siteMap)
                tableInfoSubject.onNext(TablePagerAdapter(activity, context, tableUseCaseLists, tableId, tableType))
            }).addTo(compositeDisposable)

        BetRepository.instance.hasReadyStateChanged
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = onNext@{

                // The current table id is refreshed before it is compared with the session keys
                // below.
                tableId = BettingConfig.instance.currentTable.value!!.tableId
                var usecaseArrayMap = ArrayList<TableSession>()

                var isNeedReturn = false
                BetRepository.instance.sessions.forEach { (t, u) ->
                    if (t == tableId && u.observeReady().value == false) {
                        isNeedReturn = true
                        return@forEach
                    }
                }

                // A session for the current table is not ready. Instead of a pager rebuild, only
                // the cases under group key -1 are published on useCaseListSubject.
                if (isNeedReturn) {
                    siteMap = TableRegistry.instance.getCasesByGroup(tableType)
                    siteMap.forEach { (t, u) ->
                        if (t == -1) {
                            u.forEach { usecase ->
                                usecaseArrayMap.add(usecase)
                            }
                        }
                    }
                    useCaseListSubject.onNext(usecaseArrayMap)
                    return@onNext
                }

                BettingConfig.instance.currentTable.onNext(BettingConfig.instance.currentTable.value!!)
                siteMap = TableRegistry.instance.getCasesByGroup(tableType)
                tableUseCaseLists = buildTableUseCaseLists(siteMap)
                siteIdList = buildSiteIdList(siteMap)
                tableInfoSubject.onNext(TablePagerAdapter(activity, context, tableUseCaseLists, tableId, tableType))
            }).addTo(compositeDisposable)

        // Runs only on true values. It reads the starting site, table and game type from the
        // activity's intent, using -1, 0 and a fixed type code when the extras are absent. The !!
        // throws if that code has no GameType.
        BetRepository.instance.uiReady.filter { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {

                siteType =
                    activity.getIntent().getIntExtra("SiteType", -1)
                tableId = activity.getIntent().getIntExtra("TableID", 0)
                tableType = GameType.lookup.fromCode(
                    activity.getIntent().getIntExtra(
                        "TableType",
                        3310
                    ).toString()
                )!!

                onTableUpdated(BetRepository.instance.findTable(tableId) as TableInfo2)

                siteMap = TableRegistry.instance.getCasesByGroup(tableType)
                tableUseCaseLists = buildTableUseCaseLists(siteMap)
                siteIdList = buildSiteIdList(siteMap)
                tableInfoSubject.onNext(TablePagerAdapter(activity, context, tableUseCaseLists, tableId, tableType))
            }).addTo(compositeDisposable)

        // Each pair holds a site id, then a table id.
        GameSession.instance.changeTable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = onNext@{

                val siteID = it.first
                val tableID = it.second

                // A request for the table that is already current is ignored, so no rebuild
                // happens.
                if (tableID == (BettingConfig.instance.currentTable.value as? TableInfo2)?.tableId) {
                    return@onNext
                }

                siteType = siteID
                tableId = tableID
                // The game type still comes from the intent extra, not from the event, so
                // switching tables keeps the original type.
                tableType = GameType.lookup.fromCode(
                    activity.getIntent().getIntExtra(
                        "TableType",
                        3310
                    ).toString()
                )!!

                // The cast throws if findTable returns something other than a TableInfo2.
                onTableUpdated(BetRepository.instance.findTable(tableId) as TableInfo2)

                siteMap = TableRegistry.instance.getCasesByGroup(tableType)

                tableUseCaseLists = buildTableUseCaseLists(siteMap)
                siteIdList = buildSiteIdList(siteMap)
                tableInfoSubject.onNext(TablePagerAdapter(activity, context, tableUseCaseLists, tableId, tableType))
            }).addTo(compositeDisposable)

        // combineLatest emits only once all five sources have emitted at least once. The array
        // positions are 0 for revert site codes, 1 for table types, 2 for revert table types, 3
        // for site codes and 4 for the current table. There is no observeOn, so enabledSubject is
        // fed on the io scheduler.
        Observables.combineLatest(
            AppSettings.instance.gameConfig.revertSiteCodes(),
            BetRepository.instance.tableTypes,
            BetRepository.instance.revertTableTypes,
            BetRepository.instance.siteCodes,
            BettingConfig.instance.currentTable
        ) { t1, t2, t3, t4, t5 ->
            arrayOf(t1, t2, t3, t4, t5)
        }.subscribeOn(Schedulers.io()).subscribeBy(onNext = { it ->
            var mRevertList = mutableListOf<String>()
            for (i in 0 until (it[0] as JSONArray).length()) {
                // optString with a default of "" turns missing entries into empty strings rather
                // than throwing.
                mRevertList.add((it[0] as JSONArray).optString(i, ""))
            }

            var mList = mutableListOf<String>()
            for (i in 0 until (it[3] as JSONArray).length()) {
                mList.add((it[3] as JSONArray).optString(i, ""))
            }

            var responseArray = (it[1] as JSONArray)
            for (item in mList) {
                // If any site code appears in the revert list, the revert table types replace the
                // normal table types. For example, site codes ["A"] and revert codes ["A","B"]
                // select index 2.
                if (mRevertList.contains(item)) {
                    responseArray = (it[2] as JSONArray)
                    break
                }
            }

            var responseFilterList = mutableListOf<String>()
            for (i in 0 until responseArray.length()) {
                val item = responseArray.optString(i, "")
                // Only the two roulette codes survive the filter, so enabled can be true only for
                // a roulette-type current table.
                if (item == GameType.Roulette.code || item == GameType.BlockchainRoulette.code) {
                    responseFilterList.add(responseArray.optString(i, ""))
                }
            }

            var enabledBoolean = false
            for (item in responseFilterList) {
                // Compares the current table's gameType code with each kept code. The loop has no
                // break, but the result is just whether any code matched.
                if (item == (it[4] as TableInfo2).gameType.code) {
                    enabledBoolean = true
                }
            }

            enabledSubject.onNext(enabledBoolean)
        }).addTo(compositeDisposable)


        BetRepository.instance.gameBalanceChanged
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                if (BettingConfig.instance.currentTable.value!!.tableId != it.first.playerCount && it.second > 0) {
                    // Forwarded only when the paired amount is positive and the current table id
                    // differs from the first element's playerCount field.
                    balanceChangeSubject.onNext(it)
                }
            }).addTo(compositeDisposable)

        // Both ignore-type reasons are dropped. Every other reason, maintenance included, finishes
        // the activity the same way.
        BetRepository.instance.disconnectEvent.asObservable()
            .filter { it.second != DisconnectReason.GateDisconnectedShouldIgnore && it.second != DisconnectReason.None }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    when (it.second) {
                        DisconnectReason.DueToMaintain -> {
                            activity.finish()
                        }
                        else -> {
                            activity.finish()
                        }
                    }
                }

            ).addTo(compositeDisposable)

        // Maps the selected group id to a pager index through the siteIdList of the latest
        // rebuild, so the answer depends on which build ran last.
        GameSession.instance.selectedGroupId
            .subscribeOn(Schedulers.io())
            .subscribeBy(onNext = {
                siteSelectSubject.onNext(findSiteGroupIndex(siteIdList, it))
            }).addTo(compositeDisposable)

        BettingConfig.instance.currentTable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                onTableUpdated(it)
                // Stores the emitted table's type, which every later rebuild uses when it groups
                // cases.
                tableType = it.tableType
            }
            .addTo(compositeDisposable)

        // Rebuilds with the emitted id passed to the adapter, leaving the tableId field unchanged.
        tableIdSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {

                siteMap = TableRegistry.instance.getCasesByGroup(tableType)
                tableUseCaseLists = buildTableUseCaseLists(siteMap)
                siteIdList = buildSiteIdList(siteMap)
                tableInfoSubject.onNext(
                    TablePagerAdapter(
                        activity,
                        context,
                        tableUseCaseLists,
                        it,
                        tableType
                    )
                )
            }
            .addTo(compositeDisposable)
    }

    fun onTableUpdated(tableInfo: TableInfo2) {}

    fun createWebView(webViewCategory: GameWebView.Category): GameWebView {
        // The cast throws if the current table is null or not a TableInfo2. The same game type and
        // tableId field are passed for every category.
        val gameType = (BettingConfig.instance.currentTable.value as TableInfo2).tableType.code
        when (webViewCategory) {
            GameWebView.Category.BetRecord -> return GameWebView.newInstance(
                GameWebView.Category.BetRecord.value,
                gameType,
                tableId.toString()
            )
            GameWebView.Category.TransactionRecord -> return GameWebView.newInstance(
                GameWebView.Category.TransactionRecord.value,
                gameType,
                tableId.toString()
            )
            GameWebView.Category.GameRule -> return GameWebView.newInstance(
                GameWebView.Category.GameRule.value,
                gameType,
                tableId.toString()
            )
            GameWebView.Category.HistoricalMarquee -> return GameWebView.newInstance(
                GameWebView.Category.HistoricalMarquee.value,
                gameType,
                tableId.toString()
            )
            GameWebView.Category.Payment -> return GameWebView.newInstance(
                GameWebView.Category.Payment.value,
                gameType,
                tableId.toString()
            )
            else -> return GameWebView.newInstance(
                GameWebView.Category.GameRule.value,
                gameType,
                tableId.toString()
            )
        }
    }

    /**
     * The view must already be laid out, because Bitmap.createBitmap throws for a width or height
     * of zero.
     */
    fun captureView(view: View): Bitmap {
        // ARGB_4444 stores each pixel in 16 bits, so colour detail is lower than with ARGB_8888.
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bmp)
        val bgDrawable = view.getBackground()
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            // Gives the snapshot an opaque white base when the view has no background drawable.
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bmp
    }

    // Index of the group, skipping the padded copies at both ends; 0 when not found
    fun findSiteGroupIndex(groupIDList: ArrayList<Int>, groupId: Int): Int {
        // Index 0 and the last index hold the padded copies, so only positions 1 to size-2 count.
        // For example, [9,5,7,9,5] gives 3 for 9, and 0 for an id that is absent. A single-entry
        // list is unpadded, so it always gives 0.
        val start = 1

        groupIDList.forEachIndexed { index, value ->
            if (value == groupId) {
                val end = (groupIDList.size - 1)
                if (start <= index && index < end) {
                    return index
                }
            }
        }

        return 0
    }

    private fun buildSiteIdList(map: Map<Int, ArrayList<TableSession>>): ArrayList<Int> {
        // The keys keep the map's iteration order, which for a LinkedHashMap is the order of
        // insertion.
        val mKeys = map.keys
        val mIds = mutableListOf<Int>()
        mKeys.forEach { itemInt ->
            mIds.add(itemInt)
        }

        // Pad with the last id in front and the first id at the end
        if (mIds.size > 1) {
            // Keys [5,7,9] become [9,5,7,9,5]. A single key or no keys stay unpadded.
            val firstItem = mIds[0]
            val lastItem = mIds[(mIds.size - 1)]
            mIds.add(0, lastItem)
            mIds.add(firstItem)
        }

        return ArrayList(mIds)
    }

    private fun buildTableUseCaseLists(map: Map<Int, ArrayList<TableSession>>): ArrayList<ArrayList<TableSession>> {
        val mKeys = map.keys
        val mUseCaseLists = mutableListOf<ArrayList<TableSession>>()
        mKeys.forEach { itemInt ->
            val mList = map.getValue(itemInt)
            mUseCaseLists.add(mList)
        }

        for (usecaseList in mUseCaseLists) {
            // Each group is ordered by RankComparator before padding, so the wrap copies follow
            // the sorted ends.
            Collections.sort(usecaseList, RankComparator())
        }

        // Pad each list, and the list of lists, with its last item in front and its first item at the end
        for (usecaseList in mUseCaseLists) {
            if (usecaseList.size > 1) {
                val firstItem = usecaseList[0]
                // The last item is read before the insert, so [a,b,c] becomes [c,a,b,c,a]. Lists
                // of zero or one items are left as they are.
                usecaseList.add(0, usecaseList[(usecaseList.size - 1)])
                usecaseList.add(firstItem)
            }
        }

        if (mUseCaseLists.size > 1) {
            val firstItem = mUseCaseLists[0]
            // The outer list is padded the same way, and the copies at both ends are the same list
            // objects as the real entries.
            mUseCaseLists.add(0, mUseCaseLists[(mUseCaseLists.size - 1)])
            mUseCaseLists.add(firstItem)
        }

        return ArrayList(mUseCaseLists)
    }

    fun bindTableView(tableUseCase: TableInfo2, view: View?) {
        if (view == null) return

        // Updating the field means createWebView then uses this table's id.
        tableId = tableUseCase.tableId

        (view as ViewGroup).children
            .filter { it is ViewComponent<*> }
            .forEach {
                (it as ViewComponent<*>).viewModel.updateTable(tableUseCase)
            }
    }
}
