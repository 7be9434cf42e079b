/*
 * Holds the description, sub-description and path color ints as a mutable Serializable value.
 */
package app.pattern.settings

import java.io.Serializable

data class PatternViewSettings(var desTextColor: Int,
                               var subDesTextColor: Int,
                               var pathColor: Int): Serializable
