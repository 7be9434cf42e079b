package app.game3

/**
 * A card of a bull-bull hand; the suit is null and the point zero until dealt.
 */
data class Card(
    var suit: String? = null,
    var point: Int = 0
)
