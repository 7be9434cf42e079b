/*
 * Reads the session info, then asks the deposit repository for the free-transfer wallet setting
 * using that session's userID and sid.
 */
package app.core.domain.deposit

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.FreeTransferWalletResponse
import io.reactivex.Observable

/**
 * Fetches the session user's free-transfer wallet setting.
 */
class TransferWalletInfoUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * The lambda runs only when the session lookup succeeds; a session error is passed on and no
     * wallet request is made.
     */
    fun getTransferWalletInfo(): Observable<FreeTransferWalletResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getFreeTransferWallet(it.userID, it.sid) }
}
