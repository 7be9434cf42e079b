/*
 * Represents one roulette result. Its colour is derived once, at construction, from the number and
 * the redNumbers table.
 */
package app.game3

data class RouletteBall(val number: Int?, val serial: Int? = null, val hash:String? = null,val seed:String? = null) {
    /**
     * For example, 0 gives Green, 3 gives Red and 2 gives Black.
     */
    val color: RouletteColor = when {
        number == 0 -> RouletteColor.Green
        redNumbers.contains(number)-> RouletteColor.Red
        else -> RouletteColor.Black
    }
    companion object {
        // Pockets coloured red on the roulette wheel
        val redNumbers = arrayOf(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36)
    }
}
