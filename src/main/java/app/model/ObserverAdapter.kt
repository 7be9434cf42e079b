package app.model

import androidx.lifecycle.Observer

/**
 * Observes a LiveData of one-shot [Resource] events and hands each event's content to the given
 * function once; an event already taken is skipped, and so is a cleared (null) value (its users observe
 * LiveData<Resource<T>>; DepositMainFragment clears its sub-page event with null).
 */
open class ObserverAdapter<T>(private val onValue: (T) -> Unit) : Observer<Resource<T>?> {
    override fun onChanged(value: Resource<T>?) {
        value?.getContentIfNotHandled()?.let { onValue(it) }
    }
}
