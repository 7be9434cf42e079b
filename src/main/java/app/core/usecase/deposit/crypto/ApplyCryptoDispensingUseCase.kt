/*
 * Reads the session, then sends its user id and sid with the request to the deposit repository's
 * crypto withdrawal apply call.
 */
package app.core.usecase.deposit.crypto

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.ApplyCryptoDispensingRequest
import bbin.mobile.data.api.deposit.ApplyCryptoDispensingResponse
import io.reactivex.Single

/**
 * Applies for a crypto withdrawal.
 */
class ApplyCryptoDispensingUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * Both steps are Singles, so plain flatMap chains them and the result is one response or one
     * error.
     */
    fun execute(request: ApplyCryptoDispensingRequest): Single<ApplyCryptoDispensingResponse> =
        userRepo.fetchSessionInfo()
            .flatMap { depositRepo.applyCryptoDispensing(it.userID, it.sid, request) }
}
