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
}
