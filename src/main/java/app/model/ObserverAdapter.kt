package app.model

import androidx.lifecycle.Observer

/** An [Observer] that hands each value to the given function. */
open class ObserverAdapter<T>(private val onValue: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        onValue(value)
    }
}
