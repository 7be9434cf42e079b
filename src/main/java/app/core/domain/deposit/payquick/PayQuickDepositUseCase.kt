package app.core.domain.deposit.payquick

import app.di.AppConfig
import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.PayQuickDepositRequest
import bbin.mobile.data.api.deposit.PayQuickDepositResponse
import io.reactivex.Observable

/**
 * Sends a quick-pay deposit of [money] through the channel [paymentChannelID] for the member [userName]; the channel
 * names its bank, so none is sent. [confirmAmount] "N" is the first send (the first-pay offer kept), "Y" a confirmed
 * resend that gives it up.
 */
class PayQuickDepositUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    @Suppress("UNUSED_PARAMETER")
    fun deposit(
        userName: String,
        password: String,
        money: String,
        confirmAmount: String,
        paymentChannelID: String,
        sessionKey: String?
    ): Observable<PayQuickDepositResponse> =
        userRepo.fetchSessionInfo().flatMapObservable {
            depositRepo.submitPayQuickDeposit(it.userID, it.sid, PayQuickDepositRequest(
                AppConfig.getDomainCode(), "", "", money, confirmAmount, paymentChannelID, userName))
        }
}
