package app.webview2

/**
 * Callbacks for events the page sends through the JavaScript bridge.
 */
interface PageEventListener {
    /**
     * The default body ignores EXIT.
     */
    fun onExit() {}
    fun onLoaded()

    /**
     * Holds the listener of the page that has loaded last.
     */
    object ListenerUtil {
        var attached: PageEventListener? = null

        fun attach(listener: PageEventListener) {
            attached = listener
        }
    }
}
