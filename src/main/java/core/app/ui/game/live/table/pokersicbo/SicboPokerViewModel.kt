package core.app.ui.game.live.table.pokersicbo

import app.game3.SicboDice
import app.game3.SicboDices
import app.live.table.ui.mvvm.rx.Variable
import app.di.ui.mvvm.common.BaseViewModel
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.table.TableInfo2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * The sicbo dice under the cup: each round's result ("cs": {"d": [three faces]}) with true, to be
 * shown with the cup lifting; a round that begins gives no dice and false.
 */
class SicboPokerViewModel : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)

    val animationResult: Variable<Pair<SicboDices, Boolean>> = Variable()

    override fun updateTable(table: TableInfo2) {
        val subscriptions = tableBag.renew()
        table.pokers().subscribeBy {
            val faces = it.optJSONArray("d")
            val dice = if (faces == null || faces.length() < 3) null
                else Triple(SicboDice(faces.getInt(0)), SicboDice(faces.getInt(1)), SicboDice(faces.getInt(2)))
            animationResult.onNext(Pair(SicboDices(dice, table.roundNumber().value), dice != null))
        }.addTo(subscriptions)
    }
}
