/*
 * Optional triple of SicboDice plus optional serial, hash and seed, all nullable and defaulting to
 * null where given.
 */
package app.game3

data class SicboDices(val sicboDices: Triple<SicboDice, SicboDice, SicboDice>?,
                      val serial: Int? = null,
                      val hash: String? = null,
                      val seed: String? = null)
