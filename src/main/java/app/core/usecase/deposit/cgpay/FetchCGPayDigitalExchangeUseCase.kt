package app.core.usecase.deposit.cgpay

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.CGPayDigitalExchangeResponse
import io.reactivex.Single

/**
 * Fetches the CGPay digital-currency rate for a transaction type (action) and bank (direction).
 */
class FetchCGPayDigitalExchangeUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun execute(action: String, direction: Int): Single<CGPayDigitalExchangeResponse> =
        userRepo.fetchSessionInfo()
            .flatMap { depositRepo.getCgPayDigitalExchange(it.userID, it.sid, action, direction) }
}
