/*
 * Records one round's hand types and win flags; the banker has a type but no win flag.
 */
package app.game3

data class PaigowRoadMapInfo(
    var bankerCardType: String,
    var player1CardType: String,
    var player1Win: Boolean,
    var player2CardType: String,
    var player2Win: Boolean,
    var player3CardType: String,
    var player3Win: Boolean
)
