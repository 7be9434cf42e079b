package bbin.mobile.ui.fragment.deposit

/**
 * An action that does nothing.
 */
object EmptyAction : Function0<Unit> {
    /**
     * Shared singleton used where a no-argument callback is required but nothing should happen.
     */
    override fun invoke() {}
}
