/*
 * Submits an extremely-fast deposit after the session lookup, passing its userID and sid with the
 * caller's request to the deposit repository.
 */
package app.core.domain.deposit.payfast

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.DepositPayFastRequest
import bbin.mobile.data.api.deposit.DepositPayFastResponse
import io.reactivex.Observable

/**
 * Submits an extremely-fast deposit.
 */
class SendPayFastDepositUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * A failed session lookup ends the stream with that error before submitFastDeposit runs, so no
     * deposit is sent.
     */
    fun execute(request: DepositPayFastRequest): Observable<DepositPayFastResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.submitFastDeposit(it.userID, it.sid, request) }
}
