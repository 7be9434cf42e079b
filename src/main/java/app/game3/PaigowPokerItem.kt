/*
 * Describes one two-card hand with its type label and a win flag.
 */
package app.game3

data class PaigowPokerItem(
    var card_1: BlockChainPaigowCard = BlockChainPaigowCard(),
    var card_2: BlockChainPaigowCard = BlockChainPaigowCard(),
    var cardType: String = "",
    var ifWin: Boolean = false
)
