package bbin.mobile.viewmodel.member.news

import a0.b.c0.e

/**
 * Writes the whole id list as one string, for example "[1, 2]".
 */
object LogNewsIdsConsumer : e<List<Long>> {
    override fun accept(t: List<Long>) {
        n0.a.a.a(t.toString())
    }
}
