package app.game3

/**
 * A chip of the chip menu: its value (zero or below for the min/max/custom chips), label and flat image.
 */
data class ChipInfo(val value: Int, val textStr: String, val imgFlat: Int)
