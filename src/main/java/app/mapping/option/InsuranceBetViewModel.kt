package app.mapping.option

import app.di.ui.mvvm.common.BaseViewModel
import analytics.tracking.TrackEvent
import android.content.Context
import app.events.GameManager
import app.events.GameStage
import app.game3.InsuranceBet
import app.game3.InsuranceType
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.message2.BetData
import app.table.AppSettings
import app.table.TableInfo2
import com.rd7.xbb_game.R
import core.audio.Tracker
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * The baccarat insurance offer of the table on show (InsuranceBet view). When the game server offers
 * insurance (InsuranceBet push: banker or player side, odds, deadline) and the player has a bet on that
 * side, the offer is shown: the insurance amount runs from the hall's minimum up to the insured bet. The
 * insurance is a bet on its own area of the server: banker insurance "8", player insurance "9" (the areas
 * BetView leaves out of b1..b11). The offer closes when the table leaves the insurance stage.
 */
class InsuranceBetViewModel(context: Context) : BaseViewModel {
    private val resources = context.resources
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)
    private var table: TableInfo2? = null
    private var offer: InsuranceBet? = null
    /** The table and offer a confirmed insurance is placed on (prepareBet), kept past reset(). */
    private var prepared: Pair<TableInfo2, InsuranceBet>? = null

    /** What the offer shows: the insured side and the other, the amount range, odds and the insured bet. */
    data class InsuranceBetData(
        val betArea: String,
        val bet2Name: String,
        val minAmount: Int,
        val maxAmount: Int,
        val odds: Double,
        val amount: Long
    )

    val showInsuranceBet: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val insuranceBetData: BehaviorSubject<InsuranceBetData> = BehaviorSubject.create()
    private val insuranceTime: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    /** The offer's seconds left, and whether the offer is open. */
    val countdownStatus: Observable<Pair<Int, Boolean>> =
        Observables.combineLatest(insuranceTime, showInsuranceBet) { seconds, open -> Pair(seconds, open) }

    override fun updateTable(tableInfo: TableInfo2) {
        val subscriptions = tableBag.renew()
        table = tableInfo
        offer = null

        tableInfo.insurance().subscribeBy { showOffer(tableInfo, it) }.addTo(subscriptions)
        tableInfo.stage().subscribeBy {
            if (it != GameStage.PlayerInsurance && it != GameStage.BankerInsurance) {
                offer = null
                showInsuranceBet.onNext(false)
            }
        }.addTo(subscriptions)
        tableInfo.countdownTimer().insuranceTimeSubject.subscribeBy { insuranceTime.onNext(it) }.addTo(subscriptions)
    }

    private fun showOffer(tableInfo: TableInfo2, insurance: InsuranceBet) {
        val banker = insurance.status == InsuranceType.BankerInsurance
        val insured = tableInfo.betInfo().bets().value?.optLong(if (banker) "1" else "2", 0L) ?: 0L
        if (insured <= 0) return
        offer = insurance
        val min = minOf(AppSettings.instance.limit().value?.min ?: insured, insured).toInt()
        val bankerName = resources.getString(R.string.insurance_baccarat_bet_area_banker)
        val playerName = resources.getString(R.string.baccarat_player)
        insuranceBetData.onNext(InsuranceBetData(if (banker) bankerName else playerName,
            if (banker) playerName else bankerName, min, insured.toInt(), insurance.odds, insured))
        showInsuranceBet.onNext(true)
    }

    /** Keeps the table and offer the player confirms, before the view hides and resets. */
    fun prepareBet() {
        val current = table ?: return
        val insurance = offer ?: return
        prepared = Pair(current, insurance)
    }

    /** Sends the insurance bet of [amount] on the prepared offer. */
    fun placeBet(amount: Long) {
        val (current, insurance) = prepared ?: return
        prepared = null
        val area = if (insurance.status == InsuranceType.BankerInsurance) "8" else "9"
        GameManager.getOrCreateInstance().bet(current.tableId, current.roundNumber().value ?: 0, listOf(BetData(area, amount)))
    }

    /** The offer is closed in the view. */
    fun reset() {
        offer = null
        if (showInsuranceBet.value == true) showInsuranceBet.onNext(false)
    }

    fun track(tracker: Tracker, event: TrackEvent) {
        if (tracker.soundEnabled && !tracker.inBackground) Timber.d("sound %s", event)
    }
}
