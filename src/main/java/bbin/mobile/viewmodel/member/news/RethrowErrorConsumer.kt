/*
 * Rethrows every error it receives, so the subscriber leaves it unhandled.
 */
package bbin.mobile.viewmodel.member.news

import io.reactivex.functions.Consumer

object RethrowErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        throw t
    }
}
