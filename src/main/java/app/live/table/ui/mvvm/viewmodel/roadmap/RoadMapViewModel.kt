package app.live.table.ui.mvvm.viewmodel.roadmap

import android.content.Context
import app.di.ui.mvvm.common.BaseViewModel
import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.table.TableInfo2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The three face table's road map (ThreefaceRoadMapView): the table's results as its bead road, a list of
 * columns of result codes. isFirstLoad is true until the view has built its adapter from the first list.
 */
class RoadMapViewModel(context: Context) : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()

    val roadMapList: BehaviorSubject<ArrayList<ArrayList<String>>> = BehaviorSubject.create()
    var isFirstLoad = true
    private var source: Disposable? = null

    override fun updateTable(table: TableInfo2) {
        source?.let { bag.remove(it) }
        source = table.road().beadRoad().subscribe { roadMapList.onNext(it) }.also { bag.add(it) }
    }
}
