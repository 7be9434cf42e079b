package app.di.core.ui.game.fantan.poker

import analytics.tracking.TrackEvent
import app.di.core.model.GamePiece
import app.di.ui.mvvm.common.BaseViewModel
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.table.TableInfo2
import core.audio.Tracker
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * The fantan pieces of the table on show. A round's result ("cs": {"p": pieces}) gives the pieces
 * uncovered and the fan they end on (the count left after taking fours; 4 when none is left). Each new
 * state first scatters the pieces (initPiece), then shows the result, if any, with the cup lifting.
 */
class FantanPokerViewModel : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)

    private val pieces: BehaviorSubject<Pair<GamePiece, Boolean>> = BehaviorSubject.create()

    val initPiece: PublishSubject<Boolean> = PublishSubject.create()
    val showPieceEnd: BehaviorSubject<GamePiece> = BehaviorSubject.create()
    /** The pieces are shown faded while betting is open (the round's pieces are not yet counted). */
    val transparentPiece: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    fun pieceStates(): Observable<Pair<GamePiece, Boolean>> = pieces.take(1)

    override fun updateTable(table: TableInfo2) {
        val subscriptions = tableBag.renew()
        table.betStatus().betAllowed().subscribeBy { transparentPiece.onNext(it) }.addTo(subscriptions)
        table.pokers().subscribeBy {
            val count = if (it.has("p")) it.getInt("p") else null
            val piece = GamePiece(count?.let { c -> if (c % 4 == 0) 4 else c % 4 }, count)
            pieces.onNext(Pair(piece, count != null))
            initPiece.onNext(true)
            showPieceEnd.onNext(piece)
        }.addTo(subscriptions)
    }

    /** The sound cue of the table action, when sound is on. */
    fun track(tracker: Tracker, event: TrackEvent) {
        if (tracker.soundEnabled && !tracker.inBackground) Timber.d("sound %s", event)
    }
}
