package app.core.usecase.deposit

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import io.reactivex.Observable

/**
 * Fetches the transfer list from the server and stores it locally for the session user; emits the insert's row id.
 */
class FetchTransferListUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(): Observable<Long> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getDepositSequence(it.userID, it.sid) }
}
