/*
 * Sends a new birthday for the signed-in member: the session is fetched first, then its userID and
 * sid go with a SetBirthdayRequest to the member repository. If the session fetch fails, no
 * request is sent.
 */
package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.SetBirthdayRequest
import bbin.mobile.data.api.member.user.SetBirthdayResponse
import io.reactivex.Single

class BirthdaySetter(
    private val userRepository: LoginRepository,
    private val memberInteractor: MemberRepository
) {

    fun setBirthday2(birthday: String): Single<SetBirthdayResponse> {
        return userRepository.fetchSessionInfo().flatMap { info ->
            memberInteractor.setBirthday(
                userID = info.userID,
                sid = info.sid,
                request = SetBirthdayRequest(birthday)
            )
        }
    }
}
