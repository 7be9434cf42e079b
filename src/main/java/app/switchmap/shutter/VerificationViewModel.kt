package app.switchmap.shutter

import app.game3.SicboDice
import app.game3.SicboDices
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

/**
 * The verification panel of a blockchain sicbo table (SicboBlockChainVerification): the round's
 * verification data and its three dice ("d"), none before the result.
 */
class VerificationViewModel : RoundVerification<VerificationViewModel.ShutterStateP>("d", ShutterStateP.Fold, ShutterStateP.Open) {
    enum class ShutterStateP { Fold, Open, Verified }

    val verificationViewState: BehaviorSubject<ShutterStateP> get() = state
    val showDice: BehaviorSubject<SicboDices> = BehaviorSubject.create()

    override fun showResult(cs: JSONObject, serial: Int?) {
        val faces = cs.optJSONArray("d")
        val dice = if (faces == null || faces.length() < 3) null
            else Triple(SicboDice(faces.getInt(0)), SicboDice(faces.getInt(1)), SicboDice(faces.getInt(2)))
        showDice.onNext(SicboDices(dice, serial, cs.optString("hash"), cs.optString("seed")))
    }

    /** The panel's verify button: computes the round's encryption. */
    fun reset() = verify()
}
