/*
 * A mutable card holding index, seed, hash and PokerCard. Its defaults allow construction with no
 * arguments.
 */
package app.game3

import app.di.live.game.api.model.poker.PokerCard

data class BlockChainThreeCardCard(
    var index:Int = 0,
    var seed:String = "",
    var hash:String = "",
    var poker:PokerCard = PokerCard(),
)
