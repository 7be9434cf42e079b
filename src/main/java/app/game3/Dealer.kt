/*
 * Immutable dealer record whose three string fields default to empty.
 */
package app.game3

data class Dealer (
    val dealerID: String = "",
    val imagePath: String = "",
    val name: String = ""
)
