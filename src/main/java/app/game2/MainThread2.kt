/*
 * Exposes the Android main thread and a Handler that posts onto it.
 */
package app.game2

import android.os.Handler
import android.os.Looper

object MainThread2 {
    val mainThread: Thread = Looper.getMainLooper().thread // the main thread
    val handler = Handler(Looper.getMainLooper())
}
