/*
 * Holds fixed utm_source queries, each starting with "?"; PromotionUrlBuilder swaps it for "&"
 * when a query already exists.
 */
package app.navigation.promotion

enum class UtmSource(val utmQuery: String) {
    BB("?utm_source=aio_casino_game_quick"),
    XBB("?utm_source=aio_casino_xbbcasino_quick"),
    BBP("?utm_source=aio_casino_bbpcasino_quick"),
    FISHING("?utm_source=aio_casino_fisharea_quick"),
    RECOMMEND("?utm_source=aio_casino_recommend_quick"),
    GOLDEN_EGG_LINK("?utm_source=aio_home_popview")
}
