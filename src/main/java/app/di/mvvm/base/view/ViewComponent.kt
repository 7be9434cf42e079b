package app.di.mvvm.base.view

import io.reactivex.disposables.CompositeDisposable

/**
 * A live-game view that owns a view model and a bag of subscriptions; onDestroy() releases both
 * when the screen that holds the view goes away.
 */
interface ViewComponent {
    val bag: CompositeDisposable

    val viewModel: Any

    fun onDestroy() {
        bag.clear()
    }
}
