package app.core.domain.deposit.payquick

import app.di.AppConfig
import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.PaymentChannelResponse
import io.reactivex.Observable

/**
 * The quick-pay channels offered to the member [userName]: the request names no bank, so the channels of every
 * quick-pay bank come back. The password is asked by the page and checked by the deposit, not here.
 */
class FetchPayQuickChannelUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    @Suppress("UNUSED_PARAMETER")
    fun fetchChannels(userName: String, password: String, sessionKey: String?): Observable<PaymentChannelResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getPaymentChannelPage(it.userID, it.sid, "", "", AppConfig.getDomainCode(), sessionKey) }
}
