/*
 * Three nullable stream strings, Normal, Card and Dealer, each defaulting empty.
 */
package app.game3

data class Streaming (
    var Normal: String? = "",
    var Card: String? = "",
    var Dealer: String? = ""
)
