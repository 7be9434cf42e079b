/*
 * Rx error consumer that rethrows the error out of the subscriber.
 */
package bbin.mobile.viewmodel.login

import io.reactivex.functions.Consumer

object SwitchErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) { throw t }
}
