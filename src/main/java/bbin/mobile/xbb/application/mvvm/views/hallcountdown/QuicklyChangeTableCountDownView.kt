package bbin.mobile.xbb.application.mvvm.views.hallcountdown

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.di.mvvm.base.view.ViewComponent
import app.di.ui.mvvm.common.BaseViewModel
import app.events.GameStage
import app.live.table.ui.mvvm.rx.bag.BagFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import table.api.TableSession

/** A quick table change row's round state: the seconds left to bet while the round takes bets, else the stage. */
class QuicklyChangeTableCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr), ViewComponent<QuicklyChangeTableCountDownView.ViewModel> {

    override val bag = BagFactory.create()
    override val viewModel = ViewModel()

    class ViewModel : BaseViewModel {
        override val bag = BagFactory.create()
        val state: BehaviorSubject<String> = BehaviorSubject.createDefault("")
        private var source: Disposable? = null

        fun bindTable(table: TableSession) {
            source?.dispose()
            source = Observables.combineLatest(table.stage(), table.countdownTimer().remainderTimeSubject) { stage, left ->
                if (stage == GameStage.NewGameBegin) left.toString() else stage.name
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
