/*
 * Derives three Boolean flags for the hall from game types and table settings and publishes them
 * on BehaviorSubjects, which replay the latest value. bindStreams first clears bag, then adds two
 * game-type subscriptions and one six-source subscription that only emits while the
 * main-tables-only flag is true. That last stream checks the right-table list against the
 * configured tables to choose between the left and center lists. It keeps the roulette entries of
 * the chosen list and reports, through hasMatchingNumber, whether any current game code matches
 * them.
 */
package app.bet.selection

import android.content.Context
import shared.app.ui.base.state.DisposableOwner
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.mobile.core.state.HallUiState
import app.table.AppSettings
import app.table.BetRepository
import app.game3.GameType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function6
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONArray

class TableAvailabilityPresenter(context: Context): DisposableOwner {
    private val disposables: CompositeDisposable = BagFactory.create()

    override val bag: CompositeDisposable
        get() = disposables

    val mainTablesOnlySubject = BehaviorSubject.create<Boolean>()
    val rouletteMatchSubject = BehaviorSubject.create<Boolean>()
    val sameMainTablesSubject = BehaviorSubject.create<Boolean>()

    fun bindStreams() {
        // Clearing disposes the previous subscriptions, so a repeated bindStreams call replaces
        // them instead of stacking duplicates.
        bag.clear()
        val o1 = HallUiState.instance.getGameTypes().subscribeOn(Schedulers.io())
        // An empty game list also gives true, because all holds when there are no elements.
        o1.subscribeBy(onNext = { gameType ->
            mainTablesOnlySubject.onNext(gameType.all { it == GameType.Baccarat || it == GameType.DragonTiger || it == GameType.ThreeCard })
        })
            .addTo(bag)

        val o3 = HallUiState.instance.getGameTypes().subscribeOn(Schedulers.io())
        o3.subscribeBy(onNext = { gameType ->
            sameMainTablesSubject.onNext(gameType.all { it == GameType.Baccarat || it == GameType.DragonTiger || it == GameType.ThreeCard })
        }).addTo(bag)

        val o = Observable.combineLatest(
            AppSettings.state.tables().observable(),
            BetRepository.settings.state.leftTables(),
            BetRepository.settings.state.centerTables(),
            BetRepository.settings.state.rightTables(),
            HallUiState.instance.getGameTypes(),
            BetRepository.settings.state.mainTablesOnly(), SixSourceCombiner())
            .filter(FlagIndexPredicate)
            .subscribeOn(Schedulers.io())

        // Indices follow SixSourceCombiner: 0 is the configured tables, 1 left, 2 center, 3 right,
        // 4 the game types and 5 the flag. If any right-table id also appears in the configured
        // tables, the center list is used, otherwise the left one. return@forEach only skips to
        // the next element, and any later match sets the same value.
        o.subscribeBy(onNext = {
            val optionArray = mutableListOf<String>()
            (0 until (it[0] as JSONArray).length()).forEach { index ->
                optionArray.add((it[0] as JSONArray).optString(index, ""))
            }

            val tempArrayList = mutableListOf<String>()
            (0 until (it[3] as JSONArray).length()).forEach { index ->
                tempArrayList.add((it[3] as JSONArray).optString(index, ""))
            }

            var mainTables = it[1] as JSONArray
            tempArrayList.forEach { element ->
                if (optionArray.contains(element)) {
                    mainTables = it[2] as JSONArray
                    return@forEach
                }
            }

            val rouletteArrayList = ArrayList<String>()
            (0 until mainTables.length()).forEach {
                val optionId = mainTables.optString(it, "")
                if (optionId == GameType.Roulette.code || optionId == GameType.BlockchainRoulette.code) {
                    rouletteArrayList.add(mainTables.optString(it, ""))
                }
            }

            val isHasRoulette = hasMatchingNumber(rouletteArrayList, it[4] as ArrayList<GameType>)

            rouletteMatchSubject.onNext(isHasRoulette)

        }).addTo(bag)
    }

    internal class SixSourceCombiner: Function6<JSONArray, JSONArray, JSONArray, JSONArray, ArrayList<GameType>, Boolean, Array<Any>> {
        override fun apply(t1: JSONArray, t2: JSONArray, t3: JSONArray, t4: JSONArray, t5: ArrayList<GameType>, t6: Boolean): Array<Any> {
            return arrayOf(t1, t2, t3, t4, t5, t6)
        }
    }

    /**
     * Games are checked in order, and a BlockChain entry ends the search with false, so games
     * after it are never checked. Every other code must parse as an integer: code 5 matches the
     * ids "5" or "15".
     */
    private fun hasMatchingNumber(tableIds: ArrayList<String>, gameList: ArrayList<GameType>): Boolean {
        for (gameType in gameList) {
            if (gameType != GameType.BlockChain) {
                val gameIntTypeMatch = Integer.parseInt(gameType.code)

                if(tableIds.contains(gameIntTypeMatch.toString()) || tableIds.contains((gameIntTypeMatch + 10).toString())) {
                    return true
                }
            } else {
                return false
            }
        }

        return false
    }

    /**
     * Index 5 holds the main-tables-only flag, so emissions where it is false are dropped.
     */
    internal object FlagIndexPredicate : Predicate<Array<Any>> {
        override fun test(t: Array<Any>): Boolean {
            return t[5] as Boolean
        }
    }
}
