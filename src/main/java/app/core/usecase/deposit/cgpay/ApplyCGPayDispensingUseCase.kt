/*
 * Reads the session and forwards its user id and sid plus the request to the deposit repository's
 * CGPay withdrawal apply call.
 */
package app.core.usecase.deposit.cgpay

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.ApplyCGPayDispensingRequest
import bbin.mobile.data.api.deposit.ApplyCGPayDispensingResponse
import io.reactivex.Observable

/**
 * Applies for a CGPay / GouBau withdrawal.
 */
class ApplyCGPayDispensingUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * flatMapObservable turns the single session result into the repository's Observable, so
     * subscribers see the apply response or one error.
     */
    fun execute(request: ApplyCGPayDispensingRequest): Observable<ApplyCGPayDispensingResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.applyCgPayDispensing(it.userID, it.sid, request) }
}
