/*
 * Turns the hall's game-type list into a (selection index, game type) pair on selectionSubject,
 * but only while the main-tables-only setting is true. bindObservers combines both streams and
 * drops emissions whose flag is false. For the first game type, it reads that game's stored
 * selection from HallUiState and maps it to a position among the registry's group ids through
 * findIndex. The subscription lives in bag until the owner disposes it, and selectionSubject
 * replays the latest pair to new subscribers.
 */
package app.bet.selection

import android.content.Context
import shared.app.ui.base.state.DisposableOwner
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.mobile.core.state.HallUiState
import app.table.BetRepository
import app.table.TableRegistry
import app.game3.GameType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BetPositionPresenter(ctx: Context) : DisposableOwner {

    override val bag: CompositeDisposable = BagFactory.create()

    init {
        PublishSubject.create<Any>()
    }

    val selectionSubject = BehaviorSubject.create<Pair<Int, GameType>>()

    var listener: SubTabAdapter? = null

    class BetOption(var enabled: Boolean, val name: String, var highlighted: Boolean, val position: Int)

    /**
     * Each call adds one more subscription to bag. Only the first element of the game-type list is
     * used, so the list must be non-empty whenever the flag is true.
     */
    fun bindObservers() {
        val o = Observables.combineLatest(HallUiState.instance.getGameTypes(), BetRepository.settings.state.mainTablesOnly())
            .filter(SecondTruePredicate)
            .subscribeOn(Schedulers.io())

        o.subscribeBy(onNext = {
            selectionSubject.onNext(Pair(getSelectedIndex(it.first[0]), it.first[0]))
        }).addTo(bag)
    }

    /**
     * Every listed game's selection value must already be set, since !! throws on null. Any other
     * game type gives index 0 without a lookup.
     */
    private fun getSelectedIndex(gameType: GameType): Int {
        return when (gameType) {
            GameType.Baccarat -> findIndex(gameType, HallUiState.instance.baccaratSelect.value!!.toInt())
            GameType.DragonTiger -> findIndex(gameType, HallUiState.instance.dragonTigerSelect.value!!.toInt())
            GameType.Sicbo -> findIndex(gameType, HallUiState.instance.sicboSelect.value!!.toInt())
            GameType.Roulette -> findIndex(gameType, HallUiState.instance.rouletteSelect.value!!.toInt())
            GameType.BullBull -> findIndex(gameType, HallUiState.instance.bullBullSelect.value!!.toInt())
            GameType.Sedie -> findIndex(gameType, HallUiState.instance.sedieSelect.value!!.toInt())
            GameType.Fantan -> findIndex(gameType, HallUiState.instance.fantanSelect.value!!.toInt())
            GameType.FishPrawnCrab -> findIndex(gameType, HallUiState.instance.fishPrawnCrabSelect.value!!.toInt())
            GameType.ThaiFishPrawnCrab -> findIndex(gameType, HallUiState.instance.thaiFishPrawnCrabSelect.value!!.toInt())
            GameType.ThreeCard -> findIndex(gameType, HallUiState.instance.threeCardSelect.value!!.toInt())
            GameType.ThreeFace -> findIndex(gameType, HallUiState.instance.threeFaceSelect.value!!.toInt())
            GameType.Paigow ->findIndex(gameType, HallUiState.instance.paigowSelect.value!!.toInt())
            else -> 0
        }
    }

    // Index of the last group id equal to gameId, or 0 when none matches
    internal fun findIndex(gameType: GameType, gameId: Int): Int {
        // Later matches overwrite earlier ones, so group ids [3, 7, 3] with gameId 3 give 2. A
        // gameId of 9 gives 0, the same result as a match at position 0.
        var index = 0
        TableRegistry.getInstance().getGroupIds(gameType).forEachIndexed { k, v ->
            if (v == gameId) {
                index = k
            }
        }
        return index
    }

    /**
     * Passes only the pairs whose Boolean, the main-tables-only flag, is true.
     */
    object SecondTruePredicate : Predicate<Pair<ArrayList<GameType>, Boolean>> {
        override fun test(t: Pair<ArrayList<GameType>, Boolean>): Boolean {
            return t.second
        }
    }
}
