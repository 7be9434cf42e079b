package switchmap.shutter.state.fantan

import app.di.game.model.PieceInfo
import app.switchmap.shutter.RoundVerification
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

/**
 * The verification panel of a blockchain fantan table (FantanBlockChainVerification): the round's
 * verification data and its pieces, as the fan they end on (the count left after taking fours; 4 when
 * none is left; 0 before the result).
 */
class ShutterStateF : RoundVerification<ShutterStateF.SubTabItem>("p", SubTabItem.Fold, SubTabItem.Open) {
    enum class SubTabItem { Open, Fold, Verified }

    val verificationVi: BehaviorSubject<SubTabItem> get() = state
    val showPiece: BehaviorSubject<PieceInfo> = BehaviorSubject.create()

    override fun showResult(cs: JSONObject, serial: Int?) {
        val pieces = cs.optInt("p", 0)
        showPiece.onNext(PieceInfo(if (pieces == 0) 0 else if (pieces % 4 == 0) 4 else pieces % 4))
    }
}
