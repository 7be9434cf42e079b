/*
 * Implements the message repository by combining remote MessageApi calls with a local
 * news-and-message DAO. Paged fetches request page 1 and then block on each later page inside the
 * first map, so the whole merge runs on whichever scheduler subscribes. The news and user-message
 * syncs first gather the full remote list. They clear the matching local rows only when that list
 * is non-empty, then insert each item and collect the insert results. UI reads come straight from
 * the DAO as LiveData, and replies, read flags and feedback detail pass through to the API.
 */
package app.message

import io.reactivex.Observable
import io.reactivex.Single
import androidx.lifecycle.LiveData
import app.model.toApiBoolean
import bbin.mobile.data.api.feedback.MyFeedBackContentResponse
import bbin.mobile.data.api.message.MessageApi
import bbin.mobile.data.api.message.PersonalAskResponse
import bbin.mobile.data.api.message.PersonalMsgReadRequest
import bbin.mobile.data.api.message.ReplyPersonalMsgRequest
import bbin.mobile.data.api.message.UserMsgDeleteRequest
import bbin.mobile.data.api.message.UserMsgDeleteResponse
import bbin.mobile.data.source.local.message.UserMsgEntity
import bbin.mobile.data.source.local.message.UserNewsAndMessageDao
import bbin.mobile.data.source.local.message.UserNewsEntity

class MessageRepositoryImpl(
    private val messageApi: MessageApi,
    private val messageDao: UserNewsAndMessageDao
) : MessageRepository {
    /**
     * Fetches personal asks at 20 per page and returns a single response holding every page's
     * items.
     */
    override fun fetchPersonalAsk(userID: String, sid: String): Single<PersonalAskResponse> {
        return messageApi.getPersonalAsk(userID, sid, 1, 20)
            .map { response ->
                val mergedList = response.list.toMutableList()
                // totalCount is used as the last page number. If it is 3, pages 2 and 3 are
                // fetched one after another and appended to the page-1 list.
                val totalPage = response.totalCount
                if (totalPage > 1) {
                    for (page in 2..totalPage) {
                        messageApi.getPersonalAsk(userID, sid, page, 20)
                            .map {
                                // The Boolean from addAll is discarded; blockingGet forces each
                                // request to run before the loop continues.
                                return@map mergedList.addAll(it.list)
                            }.blockingGet()
                    }
                }
                // Pairs the first response with the merged list so PersonalAskMerger can copy its
                // remaining fields.
                return@map response to mergedList
            }.map(PersonalAskMerger)
    }

    override fun replyPersonalMsg(
        userID: String,
        sid: String,
        request: ReplyPersonalMsgRequest
    ): Single<Any> {
        return messageApi.replyPersonalMsg(userID, sid, request)
    }

    override fun setPersonalMsgRead(
        userID: String,
        sid: String,
        request: PersonalMsgReadRequest
    ): Single<Any> {
        return messageApi.setPersonalMsgRead(
            userID,
            sid,
            request
        )
    }

    override fun observeUserNews(userID: String): LiveData<List<UserNewsEntity?>> {
        // The DAO LiveData is cast, not converted, so its element type is only widened to
        // nullable.
        @Suppress("UNCHECKED_CAST")
        return messageDao.getNewsByUserId(userID) as LiveData<List<UserNewsEntity?>>
    }

    /**
     * Downloads every latest-news page, replaces the local latest rows and emits one insert result
     * per item.
     */
    override fun deleteUserNews(userID: String, sid: String): Single<List<Long>> {
        return messageApi.getLatestNews(userID, sid, 1).map { response ->
            val ret = ArrayList(response.messageData)

            val totalPage = response.pageData.totalPage
            if (totalPage > 1) {
                for (page in 2..totalPage) {
                    messageApi.getLatestNews(userID, sid, page).map {
                        return@map ret.addAll(it.messageData)
                    }.blockingGet()
                }
            }

            // Local latest rows are wiped only when the server returned items, so an empty result
            // leaves the cache untouched.
            if (ret.isNotEmpty()) {
                messageDao.deleteNewsAllByLatest()
            }

            return@map ret
        }.flatMapObservable(LatestNewsSingleMapper).map {
            // An existing row with the same creation time passes on its history flag, so an item
            // in both lists stays marked as history after reinsertion.
            val newsEntity = messageDao.getNewsByCreateTimeDirectly(it.createTime)
            if (newsEntity != null) {
                it.isHistory = newsEntity.isHistory
            }
            it.userID = userID
            it.isLatest = true
            return@map it
        }.flatMap {
            // toList waits for every insert and gathers their Long results in the order the
            // inserts emit.
            return@flatMap messageDao.insertNews(it).toObservable()
        }.toList()
    }

    /**
     * Mirrors deleteUserNews for old news. It fetches all pages, clears history rows only if items
     * arrived, and reinserts them flagged as history, keeping any latest flag found by creation
     * time.
     */
    override fun clearUserMsgs(userID: String, sid: String): Single<List<Long>> {
        return messageApi.getOldNews(userID, sid, 1).map { response ->
            val ret = ArrayList(response.messageData)

            val totalPage = response.pageData.totalPage
            if (totalPage > 1) {
                for (page in 2..totalPage) {
                    messageApi.getOldNews(userID, sid, page).map {
                        return@map ret.addAll(it.messageData)
                    }.blockingGet()
                }
            }

            if (ret.isNotEmpty()) {
                messageDao.deleteNewsAllByHistory()
            }

            return@map ret
        }.flatMapObservable(OldNewsSingleMapper).map {
            val newsEntity = messageDao.getNewsByCreateTimeDirectly(it.createTime)
            if (newsEntity != null) {
                it.isLatest = newsEntity.isLatest
            }
            it.userID = userID
            it.isHistory = true
            return@map it
        }.flatMap {
            return@flatMap messageDao.insertNews(it).toObservable()
        }.toList()
    }

    override fun observeUserMsgs(userID: String): LiveData<List<UserMsgEntity?>> {
        @Suppress("UNCHECKED_CAST")
        return messageDao.getUserMsgByUserId(userID) as LiveData<List<UserMsgEntity?>>
    }

    /**
     * Fetches user messages for the given read flag, replaces all local messages when the list is
     * non-empty and stamps each one with userID before inserting.
     */
    override fun setUserMsgsRead(
        userID: String,
        sid: String,
        read: Boolean
    ): Single<List<Long>> {
        return messageApi.getUserMsgDetail(userID, sid, read).flatMapObservable {
            if (it.isNotEmpty()) {
                // The deletion runs before any new message is inserted, because the inserts happen
                // further down the chain.
                messageDao.deleteMsgAll()
            }
            return@flatMapObservable Observable.fromIterable(it)
        }.map {
            it.userID = userID
            return@map it
        }.flatMap { messageDao.insertUserMsg(it).toObservable() }.toList()
    }

    /**
     * Local rows are removed by msg_id only when toApiBoolean reports success; the response is
     * emitted in either case.
     */
    override fun deleteUserMsgs(
        userID: String,
        sid: String,
        userMsgs: ArrayList<UserMsgDeleteRequest.UserMsg>
    ): Observable<UserMsgDeleteResponse> {
        return messageApi.deleteUserMsg(
            userID,
            sid,
            UserMsgDeleteRequest(userMsgs)
        ).map { response ->
            if (response.status.toApiBoolean()) {
                userMsgs.forEach {
                    messageDao.deleteByMsgId(it.msg_id)
                }
            }
            return@map response
        }
    }

    override fun fetchFeedBackContent(
        userID: String,
        sid: String,
        id: String
    ): Single<MyFeedBackContentResponse> {
        return messageApi.getPersonalAskDetail(userID, sid, id).map(FeedBackIdentityMapper)
    }

    override fun sendPersonalMsgReply(
        userID: String,
        sid: String,
        request: ReplyPersonalMsgRequest
    ): Single<Any> {
        return messageApi.sendPersonalAsk(userID, sid, request)
    }
}
