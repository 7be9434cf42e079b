/*
 * Property delegate that holds a value only while the fragment's view lives: each set registers an
 * observer on the view lifecycle, whose destruction clears the value so later reads throw.
 */
package bbin.mobile.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.UninitializedPropertyAccessException
import kotlin.reflect.KProperty

class AutoRelease<R, T>(private val fragment: Fragment) {

    private var value: T? = null

    private val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            value = null
        }
    }

    operator fun getValue(thisRef: R, property: KProperty<*>): T {
        return value ?: throw UninitializedPropertyAccessException()
    }

    operator fun setValue(thisRef: R, property: KProperty<*>, t: T) {
        // Setting needs a current view, since viewLifecycleOwner throws when the fragment has
        // none.
        fragment.viewLifecycleOwner.lifecycle.removeObserver(observer)
        fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
        this.value = t
    }
}
