package app.deposit.bank

/**
 * A callback that does nothing, for places that need a non-null action.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
