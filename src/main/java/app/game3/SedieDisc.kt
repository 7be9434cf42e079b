/*
 * Holds a disc result with a mutable, nullable red count and optional serial, hash and seed.
 */
package app.game3

data class SedieDisc(
    var redCount:Int?,
    val serial:Int? = null,
    val hash:String? = null,
    val seed:String? = null
)
