/*
 * Looks up the session, then asks the deposit repository for the bank withdrawal page data with
 * that user id and sid.
 */
package app.core.usecase.deposit.bank

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.DispensingDisplayResponse
import io.reactivex.Observable

/**
 * Fetches what the bank withdrawal page shows.
 */
class GetDispensingDisplayUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * Takes no input; every value sent comes from the session.
     */
    fun execute(): Observable<DispensingDisplayResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getDispensingDisplay(it.userID, it.sid) }
}
