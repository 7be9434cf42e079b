/*
 * A card record with index, seed, hash and a PokerCard. Every field has a default, so it can be
 * built with no arguments.
 */
package app.game3

import app.di.live.game.api.model.poker.PokerCard

data class BlockChainPaigowCard(
    var index:Int = 0,
    var seed:String = "",
    var hash:String = "",
    var poker: PokerCard = PokerCard(),
)
