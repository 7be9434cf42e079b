package bbin.mobile.extension.view

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Sets the touch listener until [owner] is destroyed, then removes it. */
fun View.setOnTouchListener(owner: LifecycleOwner, listener: View.OnTouchListener) {
    setOnTouchListener(listener)
    clearOnDestroy(owner) { setOnTouchListener(null) }
}

/** Sets the focus listener until [owner] is destroyed, then removes it. */
fun View.setOnFocusChangeListener(owner: LifecycleOwner, listener: View.OnFocusChangeListener) {
    onFocusChangeListener = listener
    clearOnDestroy(owner) { onFocusChangeListener = null }
}

/** Runs [clear] once, when [owner] is destroyed. */
fun clearOnDestroy(owner: LifecycleOwner, clear: () -> Unit) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            clear()
            owner.lifecycle.removeObserver(this)
        }
    })
}
