package app.core.usecase.deposit

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.source.local.deposit.TransferListEntity
import io.reactivex.Observable

/**
 * Reads the session user's locally stored transfer list (stored by FetchTransferListUseCase).
 */
class GetTransferListUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(): Observable<TransferListEntity> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getTransferList(it.userID) }
}
