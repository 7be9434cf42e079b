package app.game3

// 廢牌
data class DiscardCard(
    val card: BlockChainCard,
    var DiscardCardNumber: Int
)
