package app.message

import a0.b.c0.Function
import bbin.mobile.data.api.feedback.MyFeedBackContentResponse

/**
 * Returns the feedback response unchanged, so mapping with it leaves the value as is.
 */
object FeedBackIdentityMapper : Function<MyFeedBackContentResponse, MyFeedBackContentResponse> {
    override fun apply(it: MyFeedBackContentResponse): MyFeedBackContentResponse =
        it
}
