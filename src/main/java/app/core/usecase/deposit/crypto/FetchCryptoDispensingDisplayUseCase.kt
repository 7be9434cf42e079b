/*
 * Looks up the session and fetches the crypto withdrawal page data for that user id and sid as a
 * Single.
 */
package app.core.usecase.deposit.crypto

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.CryptoDispensingDisplayResponse
import io.reactivex.Single

/**
 * Fetches what the crypto withdrawal page shows.
 */
class FetchCryptoDispensingDisplayUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * The repository call starts only after the session read succeeds.
     */
    fun execute(): Single<CryptoDispensingDisplayResponse> =
        userRepo.fetchSessionInfo()
            .flatMap { depositRepo.getCryptoDispensingDisplay(it.userID, it.sid) }
}
