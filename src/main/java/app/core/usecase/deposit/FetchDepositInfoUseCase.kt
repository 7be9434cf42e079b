package app.core.usecase.deposit

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.DepositInfoResponse
import io.reactivex.Observable

/**
 * Fetches the deposit info (pay methods) for the session user; the repository keeps the last one.
 */
class FetchDepositInfoUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(): Observable<DepositInfoResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.fetchDepositInfo(it.userID, it.sid) }
}
