package bbin.mobile.ui.fragment.deposit

import androidx.lifecycle.Observer

/**
 * A lifecycle observer that intentionally does nothing.
 */
object NoOpObserver : Observer<Boolean?> {

    /**
     * Accepts any value, including null, and ignores it.
     */
    override fun onChanged(value: Boolean?) {}
}
