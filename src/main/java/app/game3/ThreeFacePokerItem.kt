/*
 * Describes one three-card hand with two separate type labels, both empty strings by default.
 */
package app.game3

data class ThreeFacePokerItem(
    var card_1: BlockChainThreeFaceCard = BlockChainThreeFaceCard(),
    var card_2: BlockChainThreeFaceCard = BlockChainThreeFaceCard(),
    var card_3: BlockChainThreeFaceCard = BlockChainThreeFaceCard(),
    var cardType: String = "",
    var speicalCardType: String = ""
)
