/*
 * Turns a table's stream of game plays into labelled rows of minimum and maximum bets. bind clears
 * earlier subscriptions, records the table's selection, type and info, then subscribes to gameplay
 * on the io scheduler and delivers on the main thread. Each emission keeps only the plays whose
 * gameId has a label for the game type, sorts them by that type's rank map, and pushes the result
 * as a BetResult array to tablesSubject. Because tablesSubject is a BehaviorSubject, a subscriber
 * that arrives late gets the latest array at once.
 */
package app.bet.table

import android.content.Context
import android.content.res.Resources
import app.BetContract
import app.game3.GameType
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.table.TableInfo2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class BetPresenter(context: Context, resources: Resources) : BetContract {
    /**
     * Holds the gameplay subscription. It is cleared at the start of each bind, so only one table
     * feeds tablesSubject at a time.
     */
    override val bag = BagFactory.create()

    private val labels = TableView(context, resources)
    private val betLimits = BetLimits()

    val tablesSubject = BehaviorSubject.create<Array<BetResult>>()

    var game: TableInfo2? = null
        private set
    /**
     * This is lateinit, so reading tableType before the first bind throws.
     */
    lateinit var tableType: GameType
        private set
    var selectedIndex = 0

    override fun bind(case: TableInfo2) {
        bag.clear()

        selectedIndex = case.selectedIndex
        tableType = case.gameType
        game = case

        case.gameplay
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.toString() },
                onNext = {
                    val ret = mutableListOf<BetResult>()
                    val labels = labelsFor(tableType)
                    val order = betCodesFor(tableType)
                    val o2 = it.filter { labels.containsKey(it.gameId) }.toTypedArray()
                    if (o2.size > 1) o2.sortWith(ResultOrderComparator(order))
                    o2.forEach {
                        val label = labels.get(it.gameId)
                        // A missing limit, or a missing min or max, shows as 0. For example, a
                        // play with no limit yields a row of 0 and 0.
                        ret.add(BetResult(label, it.limit?.min ?: 0, it.limit?.max ?: 0))
                    }

                    tablesSubject.onNext(ret.toTypedArray())
                }
            ).addTo(bag)

    }

    /**
     * Any game type not listed gets an empty map. Every play is then filtered out, and an empty
     * array is emitted.
     */
    private fun labelsFor(tableType: GameType): Map<String, String> {
        return when (tableType) {
            GameType.BullBull -> labels.bullBullLabels
            GameType.Baccarat -> labels.baccaratLabels
            GameType.DragonTiger -> labels.dragonTigerLabels
            GameType.Sicbo -> labels.sicboLabels
            GameType.Roulette -> labels.rouletteLabels
            GameType.Sedie -> labels.sedieLabels
            GameType.Fantan -> labels.fantanLabels
            GameType.FishPrawnCrab -> labels.fishPrawnCrabLabels
            GameType.ThaiFishPrawnCrab -> labels.thaiFishPrawnCrabLabels
            GameType.ThreeFace -> labels.threeFaceLabels
            GameType.ThreeCard -> labels.threeCardLabels
            GameType.Paigow -> labels.paigowLabels
            else -> emptyMap()
        }
    }

    /**
     * The map chosen here decides row order. A labelled gameId that has no key in it gets no rank.
     */
    private fun betCodesFor(tableType: GameType): Map<String, Int> {
        return when (tableType) {
            GameType.Baccarat -> betLimits.baccaratLimits
            GameType.DragonTiger -> betLimits.sicboLimits
            GameType.Sicbo -> betLimits.thaiFishPrawnCrabLimits
            GameType.Roulette -> betLimits.fantanLimits
            GameType.Sedie -> betLimits.fishPrawnCrabLimits
            GameType.Fantan -> betLimits.rouletteLimits
            GameType.FishPrawnCrab -> betLimits.sedieLimits
            GameType.ThaiFishPrawnCrab -> betLimits.bullBullLimits
            GameType.BullBull -> betLimits.dragonTigerLimits
            GameType.ThreeFace -> betLimits.threeFaceLimits
            GameType.ThreeCard -> betLimits.threeCardLimits
            GameType.Paigow -> betLimits.paigowLimits
            else -> emptyMap()
        }
    }

}
