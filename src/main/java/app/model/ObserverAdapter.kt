package app.model

import androidx.lifecycle.Observer

/**
 * An [Observer] of [Resource] values that hands each value's data to the given function (its callers observe
 * `LiveData<Resource<T>>` and take `T`); a null value (a cleared LiveData) is skipped.
 */
open class ObserverAdapter<T>(private val onValue: (T) -> Unit) : Observer<Resource<T>?> {
    override fun onChanged(value: Resource<T>?) {
        value?.let { onValue(it.data) }
    }
}
