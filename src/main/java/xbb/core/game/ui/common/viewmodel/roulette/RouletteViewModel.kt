package xbb.core.game.ui.common.viewmodel.roulette

import android.content.Context
import android.graphics.Point
import app.di.ui.mobile.core.state.HallUiState
import app.events.GameStage
import app.di.ui.mvvm.common.BaseViewModel
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.table.TableInfo2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The roulette table on show, for its video and wheel views.
 * - Video: while video is switched on (HallUiState.videoOn) and the table has a stream, playVideo gives
 *   its URL; else stopVideo fires.
 * - Floating: while the round is being dealt (stage Playing) the video floats above the table; with
 *   "auto reset when dealing" on, it goes back to where it was first laid out each time it floats.
 * - Wheel: a round that begins spins the wheel without a ball (spinReady); the round's result ("cs":
 *   {"n": number}) drops the ball on its number (ballResult: number, and true for a result just dealt).
 */
class RouletteViewModel : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)

    val playVideo: BehaviorSubject<String> = BehaviorSubject.create()
    val stopVideo: PublishSubject<Boolean> = PublishSubject.create()
    private val table: BehaviorSubject<TableInfo2> = BehaviorSubject.create()
    private val floating: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val move: PublishSubject<Point> = PublishSubject.create()
    private val spin: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val ball: BehaviorSubject<Pair<Int, Boolean>> = BehaviorSubject.create()
    private var home: Point? = null
    private var autoReset = false

    fun tableInfo(): Observable<TableInfo2> = table
    fun enableFloating(): BehaviorSubject<Boolean> = floating
    fun moveToPosition(): Observable<Point> = move
    fun spinReady(): Observable<Boolean> = spin
    fun ballResult(): Observable<Pair<Int, Boolean>> = ball

    /** The video's position: the first one given is where it was laid out. */
    fun updatePosition(point: Point) {
        if (home == null) home = point
    }

    fun setAutoResetWhenDealing(state: Boolean, context: Context) {
        autoReset = state
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(AUTO_RESET, state).apply()
    }

    override fun updateTable(table: TableInfo2) {
        val subscriptions = tableBag.renew()
        this.table.onNext(table)
        HallUiState.instance.videoOn.subscribeBy { on ->
            if (on && table.videoUrl.isNotEmpty()) playVideo.onNext(table.videoUrl) else stopVideo.onNext(true)
        }.addTo(subscriptions)
        table.stage().distinctUntilChanged().subscribeBy { stage ->
            val dealing = stage == GameStage.Playing
            if (dealing && autoReset) home?.let { move.onNext(it) }
            floating.onNext(dealing)
            if (stage == GameStage.NewGameBegin) spin.onNext(true)
        }.addTo(subscriptions)
        table.pokers().filter { it.has("n") }.subscribeBy {
            spin.onNext(false)
            ball.onNext(Pair(it.getInt("n"), true))
        }.addTo(subscriptions)
    }

    companion object {
        private const val PREFS = "roulette_table"
        private const val AUTO_RESET = "autoResetWhenDealing"
    }
}
