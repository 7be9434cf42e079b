/*
 * Chains the session into clearUserMsgs on the message repository with its user ID and sid,
 * emitting the List<Long> it returns.
 */
package app.user.usecase

import app.login.LoginRepository
import app.message.MessageRepository
import io.reactivex.Single

class UserMessageListUseCase(private val userRepo: LoginRepository,
                             private val messageRepository: MessageRepository) {

    fun fetchMessageList(): Single<List<Long>> {
        return userRepo.fetchSessionInfo()
            .flatMap { messageRepository!!.clearUserMsgs(it.userID,it.sid) }
    }


}
