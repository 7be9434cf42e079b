/*
 * Clears the given view's focus-change listener once the observed lifecycle reaches ON_DESTROY, so
 * the view no longer holds it.
 */
package bbin.mobile.extension.view

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class FocusListenerRemover(private val view: View) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        view.onFocusChangeListener = null
    }

}
