package app.di.core.presentation.game.dice.fishprawncrab

import app.di.core.model.TableView
import app.di.ui.mvvm.common.BaseViewModel
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.table.TableInfo2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * The dice the cup lifts off, for the fish-prawn-crab animation views: each round's result with true
 * (animate it), the start of a round with false (the dice are not known yet).
 */
class AnimationViewModel : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)

    val diceAnimation: BehaviorSubject<Pair<TableView, Boolean>> = BehaviorSubject.create()

    fun animationWithDice(): Observable<Pair<TableView, Boolean>> = diceAnimation

    override fun updateTable(table: TableInfo2) {
        val subscriptions = tableBag.renew()
        table.pokers().subscribeBy {
            val dice = TableView.of(it, table.roundNumber().value)
            diceAnimation.onNext(Pair(dice, dice.dice != null))
        }.addTo(subscriptions)
    }
}
