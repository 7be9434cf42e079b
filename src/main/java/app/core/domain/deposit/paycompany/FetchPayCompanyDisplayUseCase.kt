package app.core.domain.deposit.paycompany

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse
import io.reactivex.Observable

/**
 * Fetches what the company deposit page shows (banks, remit accounts, pay methods).
 */
class FetchPayCompanyDisplayUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(): Observable<PayCompanyDisplayResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getPayCompanyDisplay(it.userID, it.sid) }
}
