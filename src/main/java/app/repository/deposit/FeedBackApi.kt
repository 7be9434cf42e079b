/*
 * Declares the feedback calls as Single streams, each taking userId and sid, for reading feedback
 * info, listing and reading past feedback by sn, and sending feedback.
 */
package app.repository.deposit

import io.reactivex.Single
import bbin.mobile.data.api.feedback.FeedBackInfoResponse
import bbin.mobile.data.api.feedback.MyFeedBackContentResponse
import bbin.mobile.data.api.feedback.MyFeedBackResponse
import bbin.mobile.data.api.feedback.SendFeedBackRequest
import bbin.mobile.data.api.feedback.SendMyFeedBackRequest

interface FeedBackApi {

    fun getFeedBackInfo(userId: String, sid: String): Single<FeedBackInfoResponse>

    /**
     * Both send calls emit Any, so their replies reach callers without typed fields.
     */
    fun sendFeedBack(userId: String, sid: String, request: SendFeedBackRequest): Single<Any>

    fun getMyFeedBackContent(userId: String, sid: String, sn: String): Single<MyFeedBackContentResponse>

    fun getMyFeedBack(userId: String, sid: String): Single<MyFeedBackResponse>

    fun sendMyFeedback(userId: String, sid: String, request: SendMyFeedBackRequest): Single<Any>
}
