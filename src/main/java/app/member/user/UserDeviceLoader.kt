/*
 * Loads the signed-in member's device information by fetching the session and passing its userID
 * and sid to the member repository. A failed session fetch ends the stream without a request.
 */
package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.UserDeviceResponse
import io.reactivex.Observable

class UserDeviceLoader(
    private val userRepo: LoginRepository,
    private val memberInteractor: MemberRepository
) {

    fun getUserDevice(): Observable<UserDeviceResponse> {
        return userRepo.fetchSessionInfo().flatMapObservable { info ->
            memberInteractor.getUserDevice(
                userID = info.userID,
                sid = info.sid
            )
        }
    }
}
