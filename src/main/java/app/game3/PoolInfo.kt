/*
 * Read-only pool summary; amount is a nullable Double, so null is possible besides 0.0.
 */
package app.game3

data class PoolInfo(
    val playerCount: Int=0,
    val amount: Double?=0.0
)
