package bbin.mobile.viewmodel.member.offer

import io.reactivex.functions.Consumer

/**
 * Takes a nullable Throwable and passes it unchanged to Timber.e.
 */
object LogErrorConsumer: Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        timber.log.Timber.e(t)
    }
}
