/*
 * Pairs two three-card hands, d and p, each starting as a default item.
 */
package app.game3

data class ThreeCardPoker(var d: ThreeCardPokerItem = ThreeCardPokerItem(), var p: ThreeCardPokerItem = ThreeCardPokerItem())
