package viewmodel.game.blockchain.discard

import app.di.ui.mvvm.common.BaseViewModel
import app.game3.DiscardCard
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.table.TableInfo2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

/**
 * The discard board of a blockchain baccarat table (BlockChainDiscardPokerView): each card the game server
 * discards for the table shown (DiscardCardInfo, the table's roundInfo().blockChain().discardCards()), with
 * the table it was discarded on.
 */
class DiscardViewModel : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)

    val discard: PublishSubject<Pair<DiscardCard, TableInfo2?>> = PublishSubject.create()

    override fun updateTable(table: TableInfo2) {
        val subscriptions = tableBag.renew()
        table.roundInfo().blockChain().discardCards().subscribeBy { discard.onNext(it to table) }.addTo(subscriptions)
    }
}
