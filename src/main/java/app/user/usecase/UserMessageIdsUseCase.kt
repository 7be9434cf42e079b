/*
 * Chains the session into deleteUserNews on the message repository with its user ID and sid,
 * emitting the List<Long> that call yields.
 */
package app.user.usecase

import app.login.LoginRepository
import app.message.MessageRepository
import io.reactivex.Single

class UserMessageIdsUseCase(private val userRepo: LoginRepository,
                            private val messageRepository: MessageRepository) {

    fun fetchMessageIds(): Single<List<Long>> {
        return userRepo.fetchSessionInfo()
            .flatMap { messageRepository!!.deleteUserNews(it.userID,it.sid) }
    }




}
