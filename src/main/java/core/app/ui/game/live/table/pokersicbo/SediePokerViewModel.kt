package core.app.ui.game.live.table.pokersicbo

import app.game3.SedieDisc
import app.live.table.ui.mvvm.rx.Variable
import app.di.ui.mvvm.common.BaseViewModel
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.table.TableInfo2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The four sedie discs under the bowl: each round's result ("cs": {"r": red discs, 0 to 4}) with true,
 * to be shown with the bowl lifting; a round that begins gives no count and false.
 */
class SediePokerViewModel : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)

    val animationResult: Variable<Pair<SedieDisc, Boolean>> = Variable()

    override fun updateTable(table: TableInfo2) {
        val subscriptions = tableBag.renew()
        table.pokers().subscribeBy {
            val red = if (it.has("r")) it.getInt("r") else null
            animationResult.onNext(Pair(SedieDisc(red, table.roundNumber().value), red != null))
        }.addTo(subscriptions)
    }
}
