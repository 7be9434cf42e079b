/*
 * Loads the signed-in member's avatar information. The session is fetched, and its userID and sid
 * are passed to the member repository, whose stream is returned.
 */
package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.UserAvatarResponse
import io.reactivex.Observable

class UserAvatarLoader(
    private val userRepository: LoginRepository,
    private val memberInteractor: MemberRepository
) {

    fun getUserAvatar(): Observable<UserAvatarResponse> {
        return userRepository.fetchSessionInfo().flatMapObservable { info ->
            memberInteractor.getUserAvatarInfo(info.userID, info.sid)
        }
    }
}
