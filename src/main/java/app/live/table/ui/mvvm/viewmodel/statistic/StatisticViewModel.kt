package app.live.table.ui.mvvm.viewmodel.statistic

import app.di.ui.mvvm.common.BaseViewModel
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.table.TableInfo2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The baccarat table's shoe statistic (BaccaratStatisticView), counted from the table's results (its bead
 * road): player, banker, tie, player pair, banker pair and total. A result is its code ("0" banker, "1" player,
 * "2" tie) followed by "b" when the banker's first two cards were a pair and "p" when the player's were.
 */
class StatisticViewModel : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()

    val statistic: BehaviorSubject<List<Int>> = BehaviorSubject.create()
    private var source: Disposable? = null

    override fun updateTable(table: TableInfo2) {
        source?.let { bag.remove(it) }
        source = table.road().beadRoad().subscribe { columns ->
            val results = columns.flatten()
            fun count(code: String) = results.count { it.take(1) == code }
            statistic.onNext(listOf(
                count("1"), count("0"), count("2"),
                results.count { it.drop(1).contains('p') }, results.count { it.drop(1).contains('b') },
                results.size
            ))
        }.also { bag.add(it) }
    }
}
