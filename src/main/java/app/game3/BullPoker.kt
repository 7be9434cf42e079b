/*
 * Groups four BullPokerItem hands, b and p1 to p3, each defaulting to a newly built item.
 */
package app.game3

data class BullPoker(
    var b: BullPokerItem = BullPokerItem(),
    var p1: BullPokerItem = BullPokerItem(),
    var p2: BullPokerItem = BullPokerItem(),
    var p3: BullPokerItem = BullPokerItem(),
)
