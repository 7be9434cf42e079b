package app.di.ui.mvvm.common.views.table

import app.live.table.ui.mvvm.rx.bag.BagFactory
import app.di.ui.mvvm.common.BaseViewModel

/**
 * The gesture hint's view model; the view reads its setting and the table itself.
 */
class GestureHintViewModel : BaseViewModel {
    override val bag = BagFactory.create()
}
