/*
 * Currency record with a name, a currency string, a float exchange value, an active flag and a
 * picture string, all defaulted.
 */
package app.game3

data class Currency(var name: String = "",
                    var currency: String = "",
                    var exchange: Float = 0.0f,
                    var isActive: Boolean = false,
                    var pic: String = "")
