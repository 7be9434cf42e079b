package app.di.ui.base.view.viewmodel.statistic

import io.reactivex.disposables.CompositeDisposable
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.mvvm.common.BaseViewModel
import app.game3.GameType
import app.table.TableInfo2
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The hall card's three result counts (HallStatisticalAreaView), taken from the table's bead road.
 * Banker/player games: d() player (dragon), e() tie, f() banker (tiger); other games: the counts of
 * result codes "0", "1" and "2" as d(), e() and f().
 */
class StatisticViewModel2 : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    class Counts(private val first: Int, private val second: Int, private val third: Int) {
        fun d(): String = first.toString()
        fun e(): String = second.toString()
        fun f(): String = third.toString()
    }

    val statistic: BehaviorSubject<Counts> = BehaviorSubject.create()
    var tableInfo: TableInfo2? = null
        private set
    private var source: Disposable? = null

    fun setTable(table: TableInfo2) {
        tableInfo = table
        startStatistic()
    }

    fun startStatistic() {
        val table = tableInfo ?: return
        source?.dispose()
        source = table.road().beadRoad().subscribe { columns ->
            val codes = columns.flatten().map { it.take(1) }
            fun count(code: String) = codes.count { it == code }
            statistic.onNext(when (table.gameType) {
                GameType.Baccarat, GameType.InsuranceBaccarat -> Counts(count("1"), count("2"), count("0"))
                GameType.DragonTiger -> Counts(count("0"), count("2"), count("1"))
                else -> Counts(count("0"), count("1"), count("2"))
            })
        }
    }

    fun stopStatistic() {
        source?.dispose()
        source = null
    }
}
