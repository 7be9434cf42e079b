/*
 * Six nullable Poker slots, p1–p3 and b1–b3, each starting null.
 */
package app.game3

data class BaccaratPoker (
    var p1: Poker? = null,
    var p2: Poker? = null,
    var p3: Poker? = null,
    var b1: Poker? = null,
    var b2: Poker? = null,
    var b3: Poker? = null
)
