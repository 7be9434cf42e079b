package app.di.ui.mvvm.common.views.table

import app.di.ui.mvvm.common.BaseViewModel
import app.di.ui.mobile.core.state.HallUiState
import app.game3.RoadPattern
import app.live.table.ui.mvvm.rx.bag.BagFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * The good-road patterns of the hall's filter (HallUiState.checkBoxState: road name to (checked, pattern))
 * as a list for the good-road view.
 */
class GoodRoadViewModel : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()

    val goodRoad: Observable<ArrayList<RoadPattern>> = HallUiState.instance.checkBoxState
        .map { patterns -> ArrayList(patterns.map { RoadPattern(it.key, it.value.first, it.value.second) }) }
}
