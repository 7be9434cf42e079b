package app.core.domain.mail

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.EMailRequest
import bbin.mobile.data.api.member.user.MemberResponse.MailStatus
import io.reactivex.Observable

/**
 * 發送驗證信: the address goes to the API with the session's userID and sid.
 */
class SendMailUseCase(
    private val userRepo: LoginRepository,
    private val memberRepo: MemberRepository
) {
    fun sendMail(email: String): Observable<MailStatus> {
        return userRepo.fetchSessionInfo()
            .flatMapObservable { memberRepo.sendMail(it.userID, it.sid, EMailRequest(email)) }
    }
}
