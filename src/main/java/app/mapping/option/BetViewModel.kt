package app.mapping.option

import app.di.ui.mvvm.common.BaseViewModel
import analytics.tracking.TrackEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.di.ui.mobile.core.state.HallUiState
import app.events.GameManager
import app.events.GameStage
import app.game3.BetClassBaccarat
import app.game3.PoolInfo
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.message2.BetData
import app.table.AppSettings
import app.table.BetRepository
import app.table.TableInfo2
import app.util.ViewUtils
import core.audio.Tracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import timber.log.Timber

/**
 * The bet areas of BetView for the table on show: the view's areas "b1".."b11" are the game server's bet
 * areas "1".."11" of the table's game. A tap adds the selected chip to the area's pending amount; "yes" sends the
 * pending amounts with GameManager.bet; the server's ReceivedBet turns them into placed bets, its error
 * leaves them pending (to cancel, or change and send again). Betting is open from the round's GameBegin until its
 * result.
 */
class BetViewModel : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)
    private var table: TableInfo2? = null

    /** The view's bet areas by key ("b1"), as BetView binds them. */
    val bets: MutableMap<String, BetClassBaccarat> = LinkedHashMap()

    private var lastBetKey = ""
    /** The amounts sent with the last GameManager.bet, until the server answers. */
    private var sent: List<BetData> = emptyList()
    private val bettingEnabled = BehaviorSubject.createDefault(true)
    private val extraBets = BehaviorSubject.createDefault(false)

    val setOdds: PublishSubject<Pair<String, Float>> = PublishSubject.create()
    /** The table's own bet areas, from its game play: area key ("b1") to the area's id ("331201"). */
    val areas: BehaviorSubject<Map<String, String>> = BehaviorSubject.create()
    val poolInfo: BehaviorSubject<Map<String, PoolInfo>> = BehaviorSubject.createDefault(emptyMap())
    /** The account's currency was given or changed (the pool amounts are shown in it). */
    val addOrUpdateCurrency: Observable<Any> = AppSettings.instance.currencyUpdates()
        .filter { AppSettings.holder.getTableStats().getMap().containsKey(AppSettings.holder.getTableStats().getLayoutInfo().getKey()) }
        .map<Any> { it }
    /** The amounts the server just took, by area key. */
    val setConfirmOnTable: PublishSubject<JSONObject> = PublishSubject.create()
    /** Betting is open on the table. */
    val bettingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /** The player's bets of the round already on the table when it is shown, by area key. */
    val betRestore: PublishSubject<Map<String, Long>> = PublishSubject.create()
    val setTmpOnTable: PublishSubject<Map<String, BetClassBaccarat>> = PublishSubject.create()
    /** The area keys the round's result won; empty when a new round begins. */
    val winBets: BehaviorSubject<List<String>> = BehaviorSubject.createDefault(emptyList())
    /** Big and small are refused once the shoe is past the server's deny round ("bsdr"). */
    val disableOverBig: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /** The client parses no message that closes the pair bets, so they stay open. */
    val disableOverPair: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** Whether the table offers the extra areas b10 and b11. */
    fun combineSource(): Observable<Boolean> = extraBets.distinctUntilChanged()

    override fun updateTable(tableInfo: TableInfo2) {
        val subscriptions = tableBag.renew()
        table = tableInfo
        sent = emptyList()
        bettingEnabled.onNext(true)

        tableInfo.gameplay().subscribeBy { play ->
            extraBets.onNext(play.has("10") || play.has("11"))
            areas.onNext(play.keys().asSequence().associate { "b$it" to play.getJSONObject(it).optString("id") })
            play.keys().forEach { area ->
                setOdds.onNext(Pair("b$area", play.getJSONObject(area).optDouble("odds", 0.0).toFloat()))
            }
        }.addTo(subscriptions)

        Observables.combineLatest(tableInfo.stage(), tableInfo.betStatus().betAllowed()) { stage, allowed ->
            allowed && stage == GameStage.NewGameBegin
        }.distinctUntilChanged().subscribeBy { bettingState.onNext(it) }.addTo(subscriptions)

        val placed = tableInfo.betInfo().bets().value ?: JSONObject()
        if (placed.length() > 0) {
            betRestore.onNext(placed.keys().asSequence().associate { "b$it" to placed.getLong(it) })
        }

        tableInfo.winBets().subscribeBy { won -> winBets.onNext(won.keys().asSequence().map { "b$it" }.toList()) }
            .addTo(subscriptions)

        Observables.combineLatest(tableInfo.roundNumber(), BetRepository.instance.defaultBigSmallDenyRound()) { round, deny ->
            deny > 0 && round > deny
        }.subscribeBy { disableOverBig.onNext(it) }.addTo(subscriptions)

        tableInfo.betInfo().bets().skip(1).filter { it.length() > 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { confirmSent() }.addTo(subscriptions)

        tableInfo.betStatus().errors()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                sent = emptyList()
                bettingEnabled.onNext(true)
                // the refused amounts stay pending, with yes and cancel beside the last area as before the send
                setTmpOnTable.onNext(bets.filterValues { it.tmpMoney > 0 })
            }.addTo(subscriptions)
    }

    /** The amounts sent become the areas' placed bets. */
    private fun confirmSent() {
        if (sent.isEmpty()) return
        val detail = JSONObject()
        sent.forEach { bet ->
            val key = "b" + bet.betArea
            bets[key]?.let {
                it.betMoney += bet.value
                it.tmpMoney = 0
            }
            detail.put(key, bet.value)
        }
        sent = emptyList()
        bettingEnabled.onNext(true)
        setConfirmOnTable.onNext(detail)
    }

    /** Adds the selected chip to the area's pending amount. */
    fun addBet(key: String) {
        val chip = HallUiState.instance.selectedChip.value ?: return
        val bet = bets[key] ?: return
        bet.tmpMoney += chip
        lastBetKey = key
    }

    fun refreshBet(key: String) {
        val bet = bets[key] ?: return
        setTmpOnTable.onNext(mapOf(key to bet))
    }

    fun getLastBetKey(): String = lastBetKey

    /** Shows yes and cancel beside the area's label, inside the view's [width]. */
    fun positionButtons(yes: Button, cancel: Button, textView: TextView, width: Int) {
        yes.visibility = View.VISIBLE
        cancel.visibility = View.VISIBLE
        ViewUtils.setActive(yes, true)
        ViewUtils.setActive(cancel, true)
        val top = textView.top.toFloat()
        yes.x = minOf(textView.right.toFloat(), (width - yes.width).toFloat()).coerceAtLeast(0f)
        cancel.x = (textView.left - cancel.width).toFloat().coerceAtLeast(0f)
        yes.y = top
        cancel.y = top
    }

    /** True while the pending bets can be sent (no bet is on its way to the server). */
    fun isBettingEnabled(): Boolean? = bettingEnabled.value

    /** false sends the pending amounts to the server; the server's answer enables betting again. */
    fun setBettingEnabled(enabled: Boolean) {
        bettingEnabled.onNext(enabled)
        if (enabled) return
        val current = table
        val list = bets.values.filter { it.tmpMoney > 0 }.map { BetData(it.name.removePrefix("b"), it.tmpMoney) }
        if (current == null || list.isEmpty()) {
            bettingEnabled.onNext(true)
            return
        }
        sent = list
        GameManager.getOrCreateInstance().bet(current.tableId, current.roundNumber().value ?: 0, list)
    }

    /** The sound cue of a table action, when sound is on. */
    fun track(tracker: Tracker, event: TrackEvent) {
        if (tracker.soundEnabled && !tracker.inBackground) Timber.d("sound %s", event)
    }
}
