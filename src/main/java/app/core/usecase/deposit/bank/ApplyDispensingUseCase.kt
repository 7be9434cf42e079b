/*
 * Reads the session, then sends its user id and sid with the caller's request to the deposit
 * repository.
 */
package app.core.usecase.deposit.bank

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.ApplyDispensingRequest
import bbin.mobile.data.api.deposit.ApplyDispensingResponse
import io.reactivex.Observable

/**
 * Applies for a bank withdrawal.
 */
class ApplyDispensingUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * The repository call runs only once the session read succeeds; a failed read ends the
     * Observable with that error.
     */
    fun execute(request: ApplyDispensingRequest): Observable<ApplyDispensingResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.applyDispensing(it.userID, it.sid, request) }
}
