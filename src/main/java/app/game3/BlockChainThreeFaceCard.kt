/*
 * Pairs an index, seed and hash with a PokerCard. All fields default to empty or zero values.
 */
package app.game3

import app.di.live.game.api.model.poker.PokerCard

data class BlockChainThreeFaceCard(
    var index:Int = 0,
    var seed:String = "",
    var hash:String = "",
    var poker: PokerCard = PokerCard(),
)
