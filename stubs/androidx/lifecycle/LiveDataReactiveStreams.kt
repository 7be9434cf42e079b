// Stands in for androidx.lifecycle.LiveDataReactiveStreams of lifecycle-reactivestreams (not served):
// fromPublisher gives a LiveData that subscribes to the publisher while it has active observers,
// posts each item, and cancels the subscription when it has none.
package androidx.lifecycle

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

object LiveDataReactiveStreams {

    @JvmStatic
    fun <T> fromPublisher(publisher: Publisher<T>): LiveData<T> = PublisherLiveData(publisher)

    private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {
        private val subscription = AtomicReference<Subscription?>()

        override fun onActive() {
            publisher.subscribe(object : Subscriber<T> {
                override fun onSubscribe(s: Subscription) {
                    if (subscription.compareAndSet(null, s)) s.request(Long.MAX_VALUE) else s.cancel()
                }

                override fun onNext(item: T) {
                    postValue(item)
                }

                override fun onError(t: Throwable) {
                    subscription.set(null)
                    throw RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", t)
                }

                override fun onComplete() {
                    subscription.set(null)
                }
            })
        }

        override fun onInactive() {
            subscription.getAndSet(null)?.cancel()
        }
    }
}
