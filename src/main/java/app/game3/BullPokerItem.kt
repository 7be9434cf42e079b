/*
 * Holds a five-card hand with its card-type label and win flag; every field has a default, so the
 * class can be built with no arguments.
 */
package app.game3

data class BullPokerItem(
    var card_1: Card = Card(),
    var card_2: Card = Card(),
    var card_3: Card = Card(),
    var card_4: Card = Card(),
    var card_5: Card = Card(),
    var cardType: String = "",
    var ifWin: Boolean = false
)
