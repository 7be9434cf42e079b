/*
 * Round outcome values; None covers rounds with no result and allTie covers ties.
 */
package app.game3

enum class RoundResult {
    bankerWin,      // 庄赢
    playerWin,      // 闲家赢
    allTie,
    None
}
