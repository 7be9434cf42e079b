/*
 * Logs each received list of Long values at debug level through Timber.
 */
package bbin.mobile.viewmodel.member.news

import io.reactivex.functions.Consumer

object LogNewsIdsConsumer : Consumer<List<Long>> {
    override fun accept(t: List<Long>) {
        timber.log.Timber.d(t.toString())
    }
}
