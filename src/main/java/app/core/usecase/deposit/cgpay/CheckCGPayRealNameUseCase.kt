package app.core.usecase.deposit.cgpay

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.CheckCGPayRealNameResponse
import io.reactivex.Observable

/**
 * Checks the real name of a CGPay account for the given method.
 */
class CheckCGPayRealNameUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(realName: String, type: String): Observable<CheckCGPayRealNameResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.checkCgPayRealName(it.userID, it.sid, realName, type) }
}
