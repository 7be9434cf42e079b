/*
 * Reads the session, then fetches the personal-ask list with its user id and sid.
 */
package app.core.usecase.message

import app.login.LoginRepository
import app.message.MessageRepository
import bbin.mobile.data.api.message.PersonalAskResponse
import io.reactivex.Single

/**
 * 我的留言: the personal-ask list of the session's user.
 */
class FetchPersonalAskUseCase(
    private val userRepo: LoginRepository,
    private val messageRepo: MessageRepository
) {
    /**
     * The message repository call runs only after the session Single succeeds; a failed session
     * read fails the result.
     */
    fun fetchPersonalAsk(): Single<PersonalAskResponse> {
        return userRepo.fetchSessionInfo()
            .flatMap { messageRepo.fetchPersonalAsk(it.userID, it.sid) }
    }
}
