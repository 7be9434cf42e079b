/*
 * Changes the member's password. The session is fetched first, then its userID and sid go with the
 * old and new passwords in a ModifyPwdRequest to the member repository. A failed session fetch
 * ends the stream with that error, and no request is sent.
 */
package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.ModifyPwdRequest
import bbin.mobile.data.api.member.user.ModifyPwdResponse
import io.reactivex.Observable

class PasswordModifier(
    private val userRepository: LoginRepository,
    private val basicInteractor: MemberRepository
) {

    /**
     * 修改密码
     */
    fun modifyPassword(oldPassword: String, newPassword: String): Observable<ModifyPwdResponse> {
        return userRepository.fetchSessionInfo().flatMapObservable { info ->
            basicInteractor.modifyPwd(
                userID = info.userID,
                sid = info.sid,
                request = ModifyPwdRequest(
                    oldPassword = oldPassword,
                    newPassword = newPassword
                )
            )
        }
    }

}
