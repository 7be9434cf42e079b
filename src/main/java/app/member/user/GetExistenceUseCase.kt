/*
 * Runs the session lookup, then passes its user ID and sid to the repository's existence query.
 */
package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.ExistenceResponse
import io.reactivex.Observable

/**
 * Whether the session's user has a withdrawal password yet (isNew).
 */
class GetExistenceUseCase(
    private val userRepo: LoginRepository,
    private val memberRepo: MemberRepository
) {
    fun fetchExistence(): Observable<ExistenceResponse> {
        // A session lookup error ends the stream before any existence request is made.
        return userRepo.fetchSessionInfo()
            .flatMapObservable { memberRepo.getExistence(it.userID, it.sid) }
    }
}
