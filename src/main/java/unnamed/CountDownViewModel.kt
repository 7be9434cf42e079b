package unnamed

import analytics.tracking.TrackEvent
import android.content.Context
import app.di.ui.mvvm.common.BaseViewModel
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.table.TableInfo2
import core.audio.Tracker
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * The betting countdown of the table on show (its CountdownTimer): countdownStatus gives the seconds
 * left and whether betting is closed; countdownStatusForInsurance the insurance seconds left, whether
 * betting is closed, and whether no insurance is running (the timer's insurance state is 0).
 */
class CountDownViewModel(context: Context) : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)

    val countdownStatus: BehaviorSubject<Pair<Int, Boolean>> = BehaviorSubject.create()
    val countdownStatusForInsurance: BehaviorSubject<Triple<Int, Boolean, Boolean>> = BehaviorSubject.create()

    override fun updateTable(table: TableInfo2) {
        val subscriptions = tableBag.renew()
        val timer = table.countdownTimer()
        val closed: Observable<Boolean> = table.betStatus().betAllowed().map { !it }
        Observables.combineLatest(timer.remainderTimeSubject, closed)
            .subscribeBy { countdownStatus.onNext(it) }.addTo(subscriptions)
        Observables.combineLatest(timer.insuranceTimeSubject, closed, timer.insuranceStateSubject)
            .subscribeBy { (sec, isClosed, state) -> countdownStatusForInsurance.onNext(Triple(sec, isClosed, state == 0)) }
            .addTo(subscriptions)
    }

    /** The sound cue of the table action, when sound is on. */
    fun track(tracker: Tracker, event: TrackEvent) {
        if (tracker.soundEnabled && !tracker.inBackground) Timber.d("sound %s", event)
    }
}
