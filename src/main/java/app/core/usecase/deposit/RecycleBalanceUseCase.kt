package app.core.usecase.deposit

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.BalanceRecycleResponse
import io.reactivex.Observable

/**
 * Recycles the balances of the game wallets back to the main wallet.
 */
class RecycleBalanceUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(): Observable<BalanceRecycleResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getBalanceRecycle(it.userID, it.sid) }
}
