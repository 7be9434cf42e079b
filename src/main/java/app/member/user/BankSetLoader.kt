/*
 * Chains two requests: the session lookup runs first, and the user ID and sid it returns feed the
 * repository's bank-set query.
 */
package app.member.user

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.CheckBankSetResponse
import io.reactivex.Observable

/** Whether the session's member has set a bank account (BankManage/CheckBankSet). */
class BankSetLoader(
    private val userRepo: LoginRepository,
    private val memberInteractor: MemberRepository
) {

    fun getMemberBankSet(): Observable<CheckBankSetResponse> {
        // If the session lookup fails, the stream ends with that error and the bank-set query
        // never runs.
        return userRepo.fetchSessionInfo().flatMapObservable { info ->
            memberInteractor.getMemberBankSet(userID = info.userID, sid = info.sid)
        }
    }
}
