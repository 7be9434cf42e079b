/*
 * Four mutable integer counters, one each for player1 to player3 and banker, all starting at 0.
 */
package app.game3

data class ThreeFaceStatisticInfo(
    var player1: Int=0,
    var player2: Int=0,
    var player3: Int=0,
    var banker: Int=0,
)
