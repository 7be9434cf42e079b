/*
 * Holds one card with its index, hash, an optional seed and an optional Poker value.
 */
package app.game3

data class BlockChainCard(
    var index :Int,
    var seed :String?,
    var hash:String,
    var poker: Poker?,
)
