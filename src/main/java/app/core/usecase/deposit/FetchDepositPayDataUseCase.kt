package app.core.usecase.deposit

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.DepositPayDataResponse
import io.reactivex.Observable

/**
 * Fetches the pay data (bank lists per deposit method) for the session user; the repository keeps the last one.
 */
class FetchDepositPayDataUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(): Observable<DepositPayDataResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getPayDataByType(it.userID, it.sid) }
}
