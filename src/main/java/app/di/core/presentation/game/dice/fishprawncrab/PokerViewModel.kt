package app.di.core.presentation.game.dice.fishprawncrab

import app.di.core.model.TableView
import app.di.ui.mvvm.common.BaseViewModel
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.table.TableInfo2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * The fish-prawn-crab result panel of the table on show: the serial (round number) of the round being
 * played, the last round's dice, and whether the shoe is being shuffled.
 */
class PokerViewModel : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)

    val shuffle: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val serialNumber: BehaviorSubject<Int> = BehaviorSubject.create()
    val diceResult: BehaviorSubject<TableView> = BehaviorSubject.create()
    val fishprawncrabPoker: BehaviorSubject<TableView> get() = diceResult

    /** The last result holds dice to show. */
    fun shouldShowDice(): Boolean = diceResult.value?.dice != null

    fun hasDice(): Boolean = shouldShowDice()

    override fun updateTable(table: TableInfo2) {
        val subscriptions = tableBag.renew()
        table.shuffling().subscribeBy { shuffle.onNext(it) }.addTo(subscriptions)
        table.roundNumber().subscribeBy { serialNumber.onNext(it) }.addTo(subscriptions)
        table.pokers().filter { it.has("d") }.subscribeBy {
            diceResult.onNext(TableView.of(it, table.roundNumber().value))
        }.addTo(subscriptions)
    }
}
