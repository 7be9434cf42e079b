package shared.switchmap.shutter.verification

import app.di.ui.model.TableView
import app.switchmap.shutter.RoundVerification
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

/**
 * The verification panel of a blockchain Thai fish-prawn-crab table (ThaiFishprawncrabBlockChainVerification):
 * the round's verification data and its three dice ("d"), none before the result.
 */
class ShutterViewModel : RoundVerification<ShutterViewModel.VerificationState>("d", VerificationState.Fold, VerificationState.Open) {
    enum class VerificationState { Fold, Open, Verified }

    val verificationViewState: BehaviorSubject<VerificationState> get() = state
    val showDice: BehaviorSubject<TableView> = BehaviorSubject.create()

    override fun showResult(cs: JSONObject, serial: Int?) {
        showDice.onNext(TableView.of(cs, serial))
    }

    /** The panel's verify button: computes the round's encryption. */
    fun reset() = verify()
}
