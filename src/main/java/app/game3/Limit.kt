package app.game3

/**
 * @property min Long
 * @property max Long
 */
data class Limit(val min: Long = 0, val max: Long = 0)
