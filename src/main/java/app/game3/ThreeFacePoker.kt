/*
 * Groups four three-card hands, each defaulting to an empty ThreeFacePokerItem.
 */
package app.game3

data class ThreeFacePoker(
    var b: ThreeFacePokerItem = ThreeFacePokerItem(),
    var p1: ThreeFacePokerItem = ThreeFacePokerItem(),
    var p2: ThreeFacePokerItem = ThreeFacePokerItem(),
    var p3: ThreeFacePokerItem = ThreeFacePokerItem()
)
