package bbin.mobile.viewmodel.member.news

import a0.b.c0.e

/**
 * Throws the received error again instead of handling it here.
 */
object RethrowErrorConsumer : e<Throwable> {
    override fun accept(t: Throwable) {
        throw t
    }
}
