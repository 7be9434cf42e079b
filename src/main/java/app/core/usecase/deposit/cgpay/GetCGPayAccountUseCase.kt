package app.core.usecase.deposit.cgpay

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.CGPayAccountResponse
import io.reactivex.Observable

/**
 * Fetches the session user's CGPay / GouBau account and its binding state.
 */
class GetCGPayAccountUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(type: String): Observable<CGPayAccountResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getCgPayAccount(it.userID, it.sid, type) }
}
