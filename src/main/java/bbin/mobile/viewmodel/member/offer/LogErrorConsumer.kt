package bbin.mobile.viewmodel.member.offer

import a0.b.c0.e

/**
 * Takes a nullable Throwable and passes it unchanged to n0.a.a.c.
 */
object LogErrorConsumer: e<Throwable>{
    override fun accept(t: Throwable?) {
        n0.a.a.c(t)
    }
}
