package app.live.table.ui.mvvm.rx.bag

import io.reactivex.disposables.CompositeDisposable

/**
 * Makes the disposable bags of the live-game views and presenters. It keeps every bag it made, so
 * clear() can end all their subscriptions when the hall closes.
 */
object BagFactory {
    private val bags = ArrayList<CompositeDisposable>()

    @JvmStatic
    fun create(): CompositeDisposable {
        val bag = CompositeDisposable()
        synchronized(bags) { bags.add(bag) }
        return bag
    }

    @JvmStatic
    fun createBag(): CompositeDisposable = create()

    @JvmStatic
    fun newBag(): CompositeDisposable = create()

    @JvmStatic
    fun obtain(): CompositeDisposable = create()

    /** Clears every bag made so far and forgets them. */
    @JvmStatic
    fun clear() {
        synchronized(bags) {
            bags.forEach { it.clear() }
            bags.clear()
        }
    }
}

fun createBag(): CompositeDisposable = BagFactory.create()
