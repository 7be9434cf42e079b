/*
 * Declares the message contract. User news and messages are observed as LiveData lists whose
 * elements may be null, while fetches, deletions, replies and read marking return RxJava Single or
 * Observable results.
 */
package app.message

import io.reactivex.Observable
import io.reactivex.Single

import androidx.lifecycle.LiveData

import bbin.mobile.data.api.feedback.MyFeedBackContentResponse
import bbin.mobile.data.api.message.PersonalAskResponse
import bbin.mobile.data.api.message.PersonalMsgReadRequest
import bbin.mobile.data.api.message.ReplyPersonalMsgRequest
import bbin.mobile.data.api.message.UserMsgDeleteRequest
import bbin.mobile.data.api.message.UserMsgDeleteResponse
import bbin.mobile.data.source.local.message.UserMsgEntity
import bbin.mobile.data.source.local.message.UserNewsEntity

interface MessageRepository {
    fun observeUserNews(userID: String): LiveData<List<UserNewsEntity?>>

    fun fetchFeedBackContent(
        userID: String,
        sid: String,
        msgID: String
    ): Single<MyFeedBackContentResponse>

    fun fetchPersonalAsk(userID: String, sid: String): Single<PersonalAskResponse>

    /**
     * Keyed by login ID, whereas observeUserNews is keyed by user ID.
     */
    fun observeUserMsgs(loginID: String): LiveData<List<UserMsgEntity?>>

    fun deleteUserNews(userID: String, apiKey: String): Single<List<Long>>

    /**
     * Takes a concrete ArrayList rather than List, so callers must build that type.
     */
    fun deleteUserMsgs(
        userID: String,
        sid: String,
        userMsgs: ArrayList<UserMsgDeleteRequest.UserMsg>
    ): Observable<UserMsgDeleteResponse>

    /**
     * Has the same signature as sendPersonalMsgReply. Both emit Any, so the type gives callers
     * nothing beyond success or error.
     */
    fun replyPersonalMsg(
        userID: String,
        sid: String,
        request: ReplyPersonalMsgRequest
    ): Single<Any>

    fun sendPersonalMsgReply(userID: String, sid: String, request: ReplyPersonalMsgRequest): Single<Any>

    fun clearUserMsgs(userID: String, sid: String): Single<List<Long>>

    fun setUserMsgsRead(userID: String, sid: String, isRead: Boolean): Single<List<Long>>

    fun setPersonalMsgRead(userID: String, sid: String, request: PersonalMsgReadRequest): Single<Any>
}
