package viewmodel.game.verification.shutter

import app.game3.RouletteBall
import app.switchmap.shutter.RoundVerification
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

/**
 * The verification panel of a blockchain roulette table (RouletteBlockChainVerification): the round's
 * verification data and its ball ("n"), no number before the result.
 */
class ShutterViewModel : RoundVerification<ShutterViewModel.ShutterStateL>("n", ShutterStateL.Fold, ShutterStateL.Open) {
    enum class ShutterStateL { Fold, Open, Verified }

    val verificationState: BehaviorSubject<ShutterStateL> get() = state
    val showBall: BehaviorSubject<RouletteBall> = BehaviorSubject.create()

    override fun showResult(cs: JSONObject, serial: Int?) {
        showBall.onNext(RouletteBall(if (cs.has("n")) cs.getInt("n") else null, serial, cs.optString("hash"), cs.optString("seed")))
    }
}
