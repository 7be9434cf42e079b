package bbin.mobile.xbb.application.mvvm.views.hallcountdown

import app.di.ui.mvvm.common.BaseViewModel
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.di.mvvm.base.view.ViewComponent
import app.events.GameStage
import app.live.table.ui.mvvm.rx.bag.BagFactory
import com.rd7.xbb_game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import table.api.TableSession

/** The word shown for each stage but the one that takes bets. */
private val stageWords = mapOf(GameStage.WaitForNewGame to R.string.hall_stage_waiting, GameStage.Playing to R.string.hall_stage_playing,
    GameStage.Shuffling to R.string.hall_stage_shuffling, GameStage.OpenHeadCard to R.string.hall_stage_open_head_card,
    GameStage.PlayerInsurance to R.string.hall_stage_player_insurance, GameStage.BankerInsurance to R.string.hall_stage_banker_insurance,
    GameStage.GameOver to R.string.hall_stage_game_over, GameStage.GameLogout to R.string.hall_stage_game_logout)

/**
 * The hall card's round state: the seconds left to bet while a round takes bets, as the table's countdown
 * (CountdownTimer) counts them, else the stage's word; nothing while the table has no round yet.
 */
open class HallNewCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr), ViewComponent<HallNewCountDownView.ViewModel> {

    override val bag = BagFactory.create()
    override val viewModel = ViewModel(resources)

    class ViewModel(private val resources: Resources) : BaseViewModel {
        override val bag = BagFactory.create()
        val state: BehaviorSubject<String> = BehaviorSubject.createDefault("")
        private var source: Disposable? = null

        fun bindTable(table: TableSession) {
            source?.dispose()
            // a row bound to another table shows none of the last table's state
            state.onNext("")
            source = Observables.combineLatest(table.stage(), table.countdownTimer().remainderTimeSubject) { stage, left ->
                if (stage == GameStage.NewGameBegin) left.toString() else resources.getString(stageWords.getValue(stage))
            }.subscribe { state.onNext(it) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bag.clear()
        viewModel.state.observeOn(AndroidSchedulers.mainThread()).subscribe { text = it }.addTo(bag)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bag.clear()
    }
}
