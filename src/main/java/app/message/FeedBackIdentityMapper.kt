/*
 * Returns the feedback content response unchanged, so it can serve as an RxJava map step.
 */
package app.message

import io.reactivex.functions.Function
import bbin.mobile.data.api.feedback.MyFeedBackContentResponse

object FeedBackIdentityMapper : Function<MyFeedBackContentResponse, MyFeedBackContentResponse> {
    override fun apply(it: MyFeedBackContentResponse): MyFeedBackContentResponse =
        it
}
