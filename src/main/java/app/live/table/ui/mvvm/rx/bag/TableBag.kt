package app.live.table.ui.mvvm.rx.bag

import io.reactivex.disposables.CompositeDisposable

/**
 * A view model's subscriptions to the table its view shows, held in the view model's [bag]: each table given
 * replaces (disposes) the subscriptions made for the one before.
 */
class TableBag(private val bag: CompositeDisposable) {
    private var current: CompositeDisposable? = null

    /** Drops the last table's subscriptions and gives the bag for the next table's. */
    fun renew(): CompositeDisposable {
        current?.let { bag.remove(it) }
        return CompositeDisposable().also { bag.add(it); current = it }
    }
}
