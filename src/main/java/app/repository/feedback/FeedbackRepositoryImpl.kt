/*
 * Implements FeedBackApi by forwarding each of its five calls unchanged to the injected
 * FeedbackApi, passing user ID, sid, request or content ID straight through; only the method name
 * spelling differs, as with getMyFeedBack calling getMyFeedback.
 */
package app.repository.feedback

import app.repository.deposit.FeedBackApi
import bbin.mobile.data.api.feedback.FeedbackApi
import bbin.mobile.data.api.feedback.SendFeedBackRequest
import bbin.mobile.data.api.feedback.SendMyFeedBackRequest

/**
 * The class implements FeedBackApi from app.repository.deposit and wraps the data-layer
 * FeedbackApi; every return type is inferred from the wrapped call.
 */
internal class FeedbackRepositoryImpl(val feedbackApi: FeedbackApi) : FeedBackApi {

    override fun getFeedBackInfo(userID: String, sid: String) =
        feedbackApi.getFeedBackInfo(userID, sid)

    override fun getMyFeedBack(userID: String, sid: String) =
        feedbackApi.getMyFeedback(userID, sid)

    override fun sendMyFeedback(
        userID: String,
        sid: String,
        request: SendMyFeedBackRequest
    ) =
        feedbackApi.sendMyFeedback(userID, sid, request)

    override fun sendFeedBack(userID: String, sid: String, request: SendFeedBackRequest) =
        feedbackApi.sendFeedback(userID, sid, request)

    override fun getMyFeedBackContent(
        userID: String,
        sid: String,
        contentId: String
    ) =
        feedbackApi.getMyFeedbackContent(userID, sid, contentId)
}
