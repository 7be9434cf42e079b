/*
 * Road map entry pairing a card-type string with a RoundResult for the banker and each of three
 * players.
 */
package app.game3

/**
 * None of the eight fields has a default, so every value must be passed at construction.
 */
data class ThreeFaceRoadMapInfo(
    // 庄家资讯
    var bankerCardType : String,
    var bankerWin : RoundResult,

    // 闲家一资讯
    var player1CardType : String,
    var player1Win : RoundResult,

    // 闲家二资讯
    var player2CardType : String,
    var player2Win : RoundResult,

    // 闲家三资讯
    var player3CardType : String,
    var player3Win : RoundResult
)
