package core.effect

/**
 * The table's sound effects. The tree ships no effect files, so no player is ever held and
 * clear(), called when the hall is torn down, has nothing to free.
 */
object EffectPlayer {
    @JvmStatic
    fun clear() {
    }
}
