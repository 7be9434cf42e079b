/*
 * Models one die whose color is fixed at construction from its number: 1 and 4 give red.
 */
package app.game3

data class SicboDice(val number: Int) {
    val color: ColorType = when (number) {
        1, 4 -> ColorType.Red

        else -> {
            // Every other Int gives black, including values outside 1 to 6 such as 0 or 7.
            ColorType.Black
        }

    }
}
