/*
 * Six nullable BlockChainCard slots grouped in one mutable data class, all null by default.
 */
package app.game3

data class BlockChainBaccaratPoker(
    var p1: BlockChainCard?=null,
    var p2: BlockChainCard?=null,
    var p3: BlockChainCard?=null,
    var b1: BlockChainCard?=null,
    var b2: BlockChainCard?=null,
    var b3: BlockChainCard?=null,
)
