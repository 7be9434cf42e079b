package domain.mvvm.game.watermark

import app.di.ui.mvvm.common.BaseViewModel
import app.di.ui.mobile.core.state.HallUiState
import app.live.table.ui.mvvm.rx.bag.BagFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import table.api.TableSession

/**
 * The watermark of the table on show: the table's mark (its title) and the site name (its subtitle).
 */
class ViewModelBase : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()

    private val table: Observable<TableSession> = HallUiState.instance.currentTable.ofType(TableSession::class.java)

    val tableMark: Observable<String> = table.switchMap { it.title() }

    val siteName: Observable<String> = table.switchMap { it.subtitle() }
}
