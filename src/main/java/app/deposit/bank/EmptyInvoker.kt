/*
 * A no-op Invoker: calling it runs the empty invokeEmpty and returns.
 */
package app.deposit.bank

typealias Invoker = () -> Unit

object EmptyInvoker : Invoker {

    override operator fun invoke() {
        invokeEmpty()
    }

    fun invokeEmpty() {}

}
