package app.webview

/**
 * App pages a game web page asks to go to (GameRenderView maps the page's "Home", "Deposit", "Login" and
 * "EVENT_THIRDPARTY_LOGIN" events to these).
 */
enum class NavigationTarget {
    HOME,
    DEPOSIT,
    LOGIN,
    THIRDPARTY_LOGIN,
}
