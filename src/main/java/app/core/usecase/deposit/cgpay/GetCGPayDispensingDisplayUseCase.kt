/*
 * Looks up the session and fetches the CGPay withdrawal page data for the given type with that
 * user id and sid.
 */
package app.core.usecase.deposit.cgpay

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.CGPayDispensingDisplayResponse
import io.reactivex.Observable

/**
 * Fetches what the CGPay / GouBau withdrawal page shows.
 */
class GetCGPayDispensingDisplayUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * type is passed through as given; only the session values are added.
     */
    fun execute(type: String): Observable<CGPayDispensingDisplayResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getCgPayDispensingDisplay(it.userID, it.sid, type) }
}
