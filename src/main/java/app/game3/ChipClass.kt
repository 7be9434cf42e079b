/*
 * A chip's amount, display label and two drawable resource ids, side and flat.
 */
package app.game3

data class ChipClass(var value: Long, var textStr: String, val img_side: Int, val img_flat: Int)
