/*
 * Drops clicks that arrive within intervalMillis of the last accepted click.
 */
package app.navigation2

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    var intervalMillis: Int = 1000,
    private val onSafeCLick: (v: View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return
        }
        // Only accepted clicks update the time, so with 1000 ms, taps at 0, 600 and 1100 ms fire
        // at 0 and 1100.
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
