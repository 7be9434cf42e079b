package app.core.domain.deposit.payfast

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.PayFastDepositResponse
import io.reactivex.Observable

/**
 * Fetches the extremely-fast deposit's set-up (banks, limits, fields) and its current order.
 */
class GetPayFastDepositUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(): Observable<PayFastDepositResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getPayFastDeposit(it.userID, it.sid) }
}
