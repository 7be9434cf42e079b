package viewmodel.game.chip.select

import app.di.ui.mvvm.common.BaseViewModel
import android.content.Context
import app.live.table.ui.mvvm.rx.bag.BagFactory
import io.reactivex.disposables.CompositeDisposable

/**
 * The chip display choice dialog's view model; the view stores the choice itself.
 */
class ChipDefaultSelectViewModel(context: Context) : BaseViewModel {
    override val bag: CompositeDisposable = BagFactory.create()
}
