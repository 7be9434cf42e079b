package app.di.game.model

/**
 * One die of a fish-prawn-crab round, its face 1 to 6 (fish, prawn, gourd, tiger/coin, crab, rooster).
 * Views read it as the property `value` or the call `value()`.
 */
data class Dice(val value: Int) {
    fun value(): Int = value
}
