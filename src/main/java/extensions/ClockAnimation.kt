package extensions

import android.view.View
import app.util.ViewUtils

/** Plays the dealer's cup (clock) lifting off the result, then calls [onEnd]. */
fun View.playClockAnimation(onEnd: () -> Unit) {
    ViewUtils.animateClock(this, null, null, onEnd)
}
