/*
 * Holds three cards plus a card type and a high-card index as strings, all starting from default
 * values.
 */
package app.game3

data class ThreeCardPokerItem(var card_1: BlockChainThreeCardCard = BlockChainThreeCardCard(), var card_2: BlockChainThreeCardCard = BlockChainThreeCardCard(), var card_3: BlockChainThreeCardCard = BlockChainThreeCardCard(), var cardType: String = "", var highCardIndex: String = "")
