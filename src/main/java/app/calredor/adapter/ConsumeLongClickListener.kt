package app.calredor.adapter

import android.view.View

/**
 * Consumes long presses so that they trigger nothing.
 */
object ConsumeLongClickListener : View.OnLongClickListener {
    /**
     * Returning true marks the long press handled, so nothing else reacts.
     */
    override fun onLongClick(v: View?): Boolean {
        return true
    }

}
