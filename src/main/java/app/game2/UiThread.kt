package app.game2

/**
 * Runs an action on the main thread's looper, after what is already queued there.
 */
object UiThread {
    fun post(action: () -> Unit) {
        MainThread2.handler.post(action)
    }
}
