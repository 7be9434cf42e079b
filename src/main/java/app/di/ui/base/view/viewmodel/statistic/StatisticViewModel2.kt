package app.di.ui.base.view.viewmodel.statistic

import io.reactivex.disposables.CompositeDisposable
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.mvvm.common.BaseViewModel
import app.game3.GameType
import app.game3.RouletteBall
import app.game3.RouletteColor
import app.table.TableInfo2
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The hall card's three result counts (HallStatisticalAreaView), taken from the table's bead road.
 * Banker/player games: d() player (dragon), e() tie, f() banker (tiger); roulette black, zero, red by the
 * number; sicbo big and small, fish-prawn-crab small and big, by the dice total; sedie even and odd red discs;
 * fantan odd and even fan; other games: the counts of result codes "0", "1" and "2" as d(), e() and f().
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
            val results = columns.flatten()
            val codes = results.map { it.take(1) }
            val numbers = results.mapNotNull { it.toIntOrNull() }
            fun count(code: String) = codes.count { it == code }
            fun count(outcome: (Int) -> Boolean) = numbers.count(outcome)
            fun count(color: RouletteColor) = numbers.count { RouletteBall(it).color == color }
            // dice ("a,b,c") by their total: small up to 10, big from 11
            val totals = results.map { it.split(",").sumOf { face -> face.toIntOrNull() ?: 0 } }
            val big = totals.count { it >= 11 }
            val small = totals.count { it <= 10 }
            statistic.onNext(when (table.gameType.plain) {
                GameType.Baccarat, GameType.InsuranceBaccarat -> Counts(count("1"), count("2"), count("0"))
                GameType.DragonTiger -> Counts(count("0"), count("2"), count("1"))
                GameType.Roulette -> Counts(count(RouletteColor.Black), count(RouletteColor.Green), count(RouletteColor.Red))
                GameType.Sicbo -> Counts(big, 0, small)
                GameType.FishPrawnCrab -> Counts(small, 0, big)
                // sedie: the red discs' count even or odd; fantan: the fan odd or even
                GameType.Sedie -> Counts(count { it % 2 == 0 }, 0, count { it % 2 == 1 })
                GameType.Fantan -> Counts(count { it % 2 == 1 }, 0, count { it % 2 == 0 })
                else -> Counts(count("0"), count("1"), count("2"))
            })
        }
    }

    fun stopStatistic() {
        source?.dispose()
        source = null
    }
}
