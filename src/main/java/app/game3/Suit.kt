/*
 * Card suits with lowercase labels; Unknown covers values matching none of the four suits.
 */
package app.game3

enum class Suit(val label: String) {
    Spade("spade"),
    Heart("heart"),
    Diamond("diamond"),
    Club("club"),
    Unknown("unknown")
}
