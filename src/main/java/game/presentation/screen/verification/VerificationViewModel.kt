package game.presentation.screen.verification

import app.di.ui.model.TableView
import app.switchmap.shutter.RoundVerification
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

/**
 * The verification panel of a blockchain fish-prawn-crab table (FishprawncrabBlockChainVerification): the
 * round's verification data and its three dice ("d"), none before the result.
 */
class VerificationViewModel : RoundVerification<VerificationViewModel.ShutterState>("d", ShutterState.Fold, ShutterState.Open) {
    enum class ShutterState { Fold, Open, Verified }

    val verificationView: BehaviorSubject<ShutterState> get() = state
    val showDice: BehaviorSubject<TableView> = BehaviorSubject.create()

    override fun showResult(cs: JSONObject, serial: Int?) {
        showDice.onNext(TableView.of(cs, serial))
    }

    /** The panel's verify button: computes the round's encryption. */
    fun refresh() = verify()
}
