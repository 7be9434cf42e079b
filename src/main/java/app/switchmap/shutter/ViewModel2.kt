package app.switchmap.shutter

import app.game3.SedieDisc
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

/**
 * The verification panel of a blockchain sedie table (Sedie_BlockChainVerification): the round's
 * verification data and its discs (the red discs "r"; no count before the result).
 */
class ViewModel2 : RoundVerification<ViewModel2.ShutterStateN>("r", ShutterStateN.Fold, ShutterStateN.Open) {
    enum class ShutterStateN { Fold, Open, Verified }

    val verificationViewState: BehaviorSubject<ShutterStateN> get() = state
    val showDisc: BehaviorSubject<SedieDisc> = BehaviorSubject.create()

    override fun showResult(cs: JSONObject, serial: Int?) {
        showDisc.onNext(SedieDisc(if (cs.has("r")) cs.getInt("r") else null, serial, cs.optString("hash"), cs.optString("seed")))
    }

    /** The panel's verify button: computes the round's encryption. */
    fun reset() = verify()
}
