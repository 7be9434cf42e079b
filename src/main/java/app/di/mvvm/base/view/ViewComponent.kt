package app.di.mvvm.base.view

import app.di.ui.mvvm.common.BaseViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * A live-game view that owns a view model and a bag of subscriptions; onDestroy() releases both
 * when the screen that holds the view goes away. The view model is a [BaseViewModel]: it has its own
 * bag, and the table the view shows is handed to it by updateTable.
 */
interface ViewComponent<VM : BaseViewModel> {
    val bag: CompositeDisposable

    val viewModel: VM

    fun onDestroy() {
        bag.clear()
        viewModel.bag.clear()
    }
}
