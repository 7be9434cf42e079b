/*
 * Groups a list of BlockChainCard with a cut-card index and a discard count.
 */
package app.game3

data class BlockChainShoe(val cardShoe:ArrayList<BlockChainCard>,var cutCardIndex :Int,var discardCardsNum:Int)
