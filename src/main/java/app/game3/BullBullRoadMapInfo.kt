/*
 * Holds one road-map row: the banker's card type, plus a card type and win flag for each of three
 * players.
 */
package app.game3

data class BullBullRoadMapInfo(
    var bankerCardType: String,
    var player1CardType: String,
    var player1Win: Boolean,
    var player2CardType: String,
    var player2Win: Boolean,
    var player3CardType: String,
    var player3Win: Boolean
)
