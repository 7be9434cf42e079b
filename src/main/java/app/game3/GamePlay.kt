/*
 * Play record whose odds default to 1f, not zero.
 */
package app.game3

/**
 * betArea and limit start null until assigned.
 */
data class GamePlay(
    var betArea: Array<String>? = null,
    var id: String = "",
    var limit: Limit? = null,
    var name: String = "",
    var odds: Float = 1f,
)
