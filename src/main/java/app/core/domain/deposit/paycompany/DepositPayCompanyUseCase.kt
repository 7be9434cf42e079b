/*
 * Submits a company deposit by chaining the session lookup into the repository's submit call,
 * which receives the caller's request unchanged along with the session's userID and sid.
 */
package app.core.domain.deposit.paycompany

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.PayCompanyDepositRequest
import bbin.mobile.data.api.deposit.PayCompanyDepositResponse
import io.reactivex.Observable

/**
 * Submits a company (bank transfer) deposit.
 */
class DepositPayCompanyUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * The request is sent only after the session info arrives; if that lookup fails, the deposit
     * is never submitted.
     */
    fun execute(request: PayCompanyDepositRequest): Observable<PayCompanyDepositResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.submitCompanyDeposit(it.userID, it.sid, request) }
}
