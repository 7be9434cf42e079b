package bbin.mobile.viewmodel.member.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.login.LoginRepository
import app.message.MessageRepository
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.feedback.MyFeedBackContentResponse
import bbin.mobile.data.api.message.PersonalMsgReadRequest
import bbin.mobile.data.api.message.ReplyPersonalMsgRequest
import bbin.mobile.data.api.message.UserMsgDeleteRequest
import bbin.mobile.data.source.local.message.UserMsgEntity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import bbin.mobile.viewmodel.member.offer.LogErrorConsumer

/**
 * The message page: the site's messages to the member (kept in the local table, read and deleted on the
 * server), the member's new questions to the site, their conversations, and replies to them.
 */
class MessageViewModel(
    private val userRepo: LoginRepository,
    private val messageRepo: MessageRepository
) : BaseViewModel() {

    private val userId = MutableLiveData<String>()

    /** The member's messages, newest first, as the local table holds them. */
    val userMsgs: LiveData<List<UserMsgEntity?>> = userId.switchMap { messageRepo.observeUserMsgs(it) }

    private val mutableReplied = MutableLiveData<String>()

    /** The id of the question a reply was sent to. */
    val replied: LiveData<String>
        get() = mutableReplied

    /** Fetches the member's messages into the local table. */
    fun loadMessages() {
        call { userRepo.fetchSessionInfo().flatMap { s -> messageRepo.setUserMsgsRead(s.userID, s.sid, false).map { s } } }
            .subscribe({ userId.value = it.userID }, LogErrorConsumer).let(::addDisposable)
    }

    /** Marks [msg] read on the server, then fetches the list again. */
    fun read(msg: UserMsgEntity) {
        call {
            userRepo.fetchSessionInfo().flatMap { s ->
                messageRepo.setPersonalMsgRead(
                    s.userID, s.sid, PersonalMsgReadRequest(arrayListOf(PersonalMsgReadRequest.Msg(msg.msgId.toString(), msg.dataSource)))
                )
            }
        }.subscribe({ loadMessages() }, LogErrorConsumer).let(::addDisposable)
    }

    /** Deletes [msg] on the server and from the local table. */
    fun delete(msg: UserMsgEntity) {
        val disposable = userRepo.fetchSessionInfo()
            .flatMapObservable { s ->
                messageRepo.deleteUserMsgs(s.userID, s.sid, arrayListOf(UserMsgDeleteRequest.UserMsg(msg.msgType, msg.msgId)))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, LogErrorConsumer)
        addDisposable(disposable)
    }

    /** Sends [content] as a reply to the question [id]. */
    fun reply(id: String, content: String) {
        call {
            userRepo.fetchSessionInfo().flatMap { s -> messageRepo.replyPersonalMsg(s.userID, s.sid, ReplyPersonalMsgRequest(id, content, emptyList())) }
        }.subscribe({ mutableReplied.value = id }, LogErrorConsumer).let(::addDisposable)
    }

    private val mutableAsked = MutableLiveData<Any>()

    /** A new question reached the site. */
    val asked: LiveData<Any>
        get() = mutableAsked

    /** Sends [content] to the site as a new question (SendPersonalMsg). */
    fun ask(content: String) {
        call {
            userRepo.fetchSessionInfo().flatMap { s -> messageRepo.sendPersonalMsgReply(s.userID, s.sid, ReplyPersonalMsgRequest("", content, emptyList())) }
        }.subscribe({ mutableAsked.value = it }, LogErrorConsumer).let(::addDisposable)
    }

    private val mutableConversation = MutableLiveData<MyFeedBackContentResponse>()

    /** The question opened last, with the site's answers and the member's replies. */
    val conversation: LiveData<MyFeedBackContentResponse>
        get() = mutableConversation

    /** Fetches the conversation of the question [id] (PersonalMsgContent). */
    fun openAsk(id: String) {
        call { userRepo.fetchSessionInfo().flatMap { s -> messageRepo.fetchFeedBackContent(s.userID, s.sid, id) } }
            .subscribe({ mutableConversation.value = it }, LogErrorConsumer).let(::addDisposable)
    }

    private fun <T : Any> call(source: () -> Single<T>): Single<T> =
        Single.defer(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
