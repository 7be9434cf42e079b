/*
 * Looks up the session, then requests that user's login records with a fixed request that sorts by
 * the "at" field in descending order.
 */
package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.LoginLogRequest
import bbin.mobile.data.api.member.user.LoginLogResponse
import io.reactivex.Observable

/** The session's user's login records (UserManage/LoginLog), newest first. */
class FetchLoginLogUseCase(
    private val userRepo: LoginRepository,
    private val memberRepo: MemberRepository
) {
    fun fetchLoginLog(): Observable<LoginLogResponse> {
        // Nothing is emitted until the session lookup succeeds, and an error from that lookup ends
        // the stream.
        return userRepo.fetchSessionInfo().flatMapObservable { info ->
            memberRepo.getLoginLog(info.userID, info.sid, LoginLogRequest(order = listOf("desc"), sort = listOf("at")))
        }
    }
}
