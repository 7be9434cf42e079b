package app.core.usecase.deposit

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.TransferBalanceRequest
import io.reactivex.Observable

/**
 * Moves an amount from one of the session user's wallets to another.
 */
class TransferBalanceUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(request: TransferBalanceRequest): Observable<String> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.transferBalance(it.userID, it.sid, request) }
}
