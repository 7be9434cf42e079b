package shared.app.ui.base.state

import io.reactivex.disposables.CompositeDisposable

/** Something holding Rx subscriptions in bag; initialize() starts them. */
interface DisposableOwner {
    val bag: CompositeDisposable

    /** The owner's own model, when it has one. */
    val viewModel: Any?
        get() = null

    fun initialize() {}

    companion object {
        private val shared = CompositeDisposable()

        /** Bag for subscriptions that live as long as the process. */
        @JvmStatic
        fun compositeDisposable(): CompositeDisposable = shared
    }
}
