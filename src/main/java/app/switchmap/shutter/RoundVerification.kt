package app.switchmap.shutter

import app.di.ui.mvvm.common.BaseViewModel
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.live.table.ui.mvvm.rx.bag.TableBag
import app.table.TableInfo2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject
import java.security.MessageDigest

/**
 * The verification data of a blockchain table's round, for the verification panels. A blockchain round's
 * result ("cs") carries, besides the game's result field ([resultKey]: "d" dice, "p" pieces, "n" number,
 * "r" red discs), its "hash" (SHA-256, hex, of that field's value followed by the seed) and the "seed".
 * The panel is folded ([fold]) while a round has no result yet (the seed masked) and opens ([open]) with
 * the result; verify() fills the encryption: the SHA-256 of the round's result and seed, which matches the
 * hash for a fair round. The index is the round's number in the shoe.
 */
abstract class RoundVerification<S : Any>(private val resultKey: String, private val fold: S, private val open: S) : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
    private val tableBag = TableBag(bag)
    private var round = JSONObject()

    val index: BehaviorSubject<Int> = BehaviorSubject.create()
    val hash: BehaviorSubject<String> = BehaviorSubject.create()
    val encryption: BehaviorSubject<String> = BehaviorSubject.create()
    val seed: BehaviorSubject<String> = BehaviorSubject.create()
    val state: BehaviorSubject<S> = BehaviorSubject.createDefault(fold)

    override fun updateTable(table: TableInfo2) {
        val subscriptions = tableBag.renew()
        table.pokers().subscribeBy { cs ->
            round = cs
            // a table's first round not yet begun counts as 0
            val serial = table.roundNumber().value ?: 0
            index.onNext(serial)
            hash.onNext(cs.optString("hash"))
            seed.onNext(cs.optString("seed"))
            encryption.onNext("")
            state.onNext(if (cs.has(resultKey)) open else fold)
            showResult(cs, serial)
        }.addTo(subscriptions)
    }

    /** Shows the round's result ([cs]; without the result field, none yet) in the panel's own views. */
    protected abstract fun showResult(cs: JSONObject, serial: Int?)

    /** Computes the encryption of the round that has a result; a round without one has none. */
    fun verify() {
        if (!round.has(resultKey)) return
        val digest = MessageDigest.getInstance("SHA-256").digest((round.get(resultKey).toString() + round.optString("seed")).toByteArray())
        encryption.onNext(digest.joinToString("") { "%02x".format(it) })
    }
}
