package app.di.live.game.api.model.poker

/**
 * A playing card of a blockchain round; like app.game3.Poker, the suit is null and the point zero until dealt.
 */
data class PokerCard(
    var suit: String? = null,
    var point: Int = 0
)
