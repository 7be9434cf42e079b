/*
 * Mutable integer tallies for three players and the banker, all starting at zero.
 */
package app.game3

data class BullbullStatisticInfo(var player1: Int = 0,
                                 var player2: Int = 0,
                                 var player3: Int = 0,
                                 var banker : Int = 0)
