/*
 * Looks up the session user's mail status in two steps: the session comes first, then the member
 * repository is asked by userID alone, with no sid.
 */
package app.core.domain.mail

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.MemberResponse.MailStatus
import io.reactivex.Observable

/**
 * The mail status stored for the session's user (see MemberRepository.getMailInfo).
 */
class GetMailInfoUseCase(
    private val userRepo: LoginRepository,
    private val memberRepo: MemberRepository
) {
    fun getMailInfo(): Observable<MailStatus> {
        // If the session lookup fails, its error reaches the subscriber and getMailInfo is never
        // called.
        return userRepo.fetchSessionInfo()
            .flatMapObservable { memberRepo.getMailInfo(it.userID) }
    }
}
