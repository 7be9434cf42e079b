/*
 * Changes the member's nickname. After the current session is fetched, its userID and sid are sent
 * with the given action and nickname to the member repository, and the repository's response
 * stream is returned as is.
 */
package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.NicknameRequest
import bbin.mobile.data.api.member.user.NicknameResponse
import io.reactivex.Observable

class NicknameSetter(
    private val userRepository: LoginRepository,
    private val basicInteractor: MemberRepository
) {

    /**
     * 设置昵称
     */
    fun setNickname2(action: String, nickname: String): Observable<NicknameResponse> {
        return userRepository.fetchSessionInfo().flatMapObservable { info ->
            basicInteractor.setNickname(
                userID = info.userID,
                sid = info.sid,
                request = NicknameRequest(
                    action = action,
                    nickname = nickname
                )
            )
        }
    }

}
