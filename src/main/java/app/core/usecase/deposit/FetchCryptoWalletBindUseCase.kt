/*
 * Reads the session first, then hands its user id and sid, with the caller's request, to the
 * deposit repository's wallet bind call.
 */
package app.core.usecase.deposit

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.CryptoWalletBindRequest
import io.reactivex.Observable

/**
 * Binds a crypto wallet address to the session user.
 */
class FetchCryptoWalletBindUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * The bind call runs only after the session read succeeds; if that read fails, the subscriber
     * gets its error.
     */
    fun execute(request: CryptoWalletBindRequest): Observable<Any> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.bindCryptoWallet(it.userID, it.sid, request) }
}
