/*
 * Rx error consumer that silently discards every Throwable it receives.
 */
package bbin.mobile.viewmodel.login

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {  }
}
