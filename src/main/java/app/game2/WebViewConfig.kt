package app.game2

import java.io.Serializable

/**
 * What GamerActivity gets as its "config" extra: the local index page of the downloaded game and the
 * screen mode (2 = two WebViews stacked in halves, else one full-screen WebView).
 */
data class WebViewConfig(
    val gamePath: String,
    val screenMode: Int = 1
) : Serializable
