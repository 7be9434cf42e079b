/*
 * Groups one paigow round: a single card plus four two-card hands, all empty by default.
 */
package app.game3

data class PaigowPoker(
    var h: BlockChainPaigowCard = BlockChainPaigowCard(),
    var b: PaigowPokerItem = PaigowPokerItem(),
    var p1: PaigowPokerItem = PaigowPokerItem(),
    var p2: PaigowPokerItem = PaigowPokerItem(),
    var p3: PaigowPokerItem = PaigowPokerItem()
)
