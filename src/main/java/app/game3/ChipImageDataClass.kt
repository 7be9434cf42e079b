/*
 * Pairs an integer chip amount with one drawable resource id.
 */
package app.game3

data class ChipImageDataClass(val value: Int, val img: Int)
