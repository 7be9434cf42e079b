package app.core.usecase.deposit.bank

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.CheckDispensingResponse
import io.reactivex.Observable

/**
 * Checks whether the session user may withdraw by the given method.
 */
class CheckDispensingUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(type: String): Observable<CheckDispensingResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.checkDispensing(it.userID, it.sid, type) }
}
