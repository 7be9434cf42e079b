package app.model

import androidx.lifecycle.Observer

/**
 * Observes a LiveData of one-shot [Resource] events: each event reaches [onEvent] once; an event
 * already taken (e.g. re-delivered after a configuration change) is skipped.
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Resource<T>> {
    override fun onChanged(value: Resource<T>) {
        value.getContentIfNotHandled()?.let { onEvent(it) }
    }
}
