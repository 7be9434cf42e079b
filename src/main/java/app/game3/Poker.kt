/*
 * Card with an optional suit string and an integer point, defaulting to null and 0.
 */
package app.game3

data class Poker(
    var suit: String? = null,
    var point: Int = 0
)
