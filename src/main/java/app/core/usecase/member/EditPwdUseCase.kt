/*
 * Changes the password using the session as read at call time and a request built from the three
 * given passwords.
 */
package app.core.usecase.member

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.EditPwdRequest
import bbin.mobile.data.api.member.user.EditPwdResponse
import io.reactivex.Observable

class EditPwdUseCase(private val memberRepository: MemberRepository, private val loginRepository: LoginRepository) {

    /** Changes the logged-in user's login password. */
    fun execute(newPassword: String, confirmPassword: String, oldPassword: String): Observable<EditPwdResponse> {
        // getSessionInfo runs synchronously when execute is called, not on subscription, so the
        // user id and sid are those current at that moment.
        val session = loginRepository.getSessionInfo()
        // EditPwdRequest takes the passwords positionally in execute's own order: new, confirm,
        // old.
        return memberRepository.editPwd(
            session.userID,
            session.sid,
            EditPwdRequest(newPassword, confirmPassword, oldPassword)
        )
    }
}
