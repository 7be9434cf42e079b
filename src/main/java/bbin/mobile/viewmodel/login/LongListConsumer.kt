/*
 * Rx consumer that accepts a list of longs and discards it.
 */
package bbin.mobile.viewmodel.login

import io.reactivex.functions.Consumer

object LongListConsumer : Consumer<List<Long>> {
    override fun accept(t: List<Long>) {  }
}
