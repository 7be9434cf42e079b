package app.core.usecase.deposit.crypto

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.CryptoExchangeResponse
import io.reactivex.Single

/**
 * Fetches the crypto rate for a transaction type (action) and bank (direction).
 */
class FetchCryptoExchangeUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(action: String, direction: Int): Single<CryptoExchangeResponse> =
        userRepo.fetchSessionInfo()
            .flatMap { depositRepo.getCryptoExchange(it.userID, it.sid, action, direction) }
}
