package app.core.domain.deposit.payquick

import app.di.AppConfig
import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.PayQuickDataResponse
import io.reactivex.Observable

/** The quick-pay banks of each pay method and the first-pay offer; [sessionKey] is the quick-pay session's argument. */
class FetchPayQuickDataUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun fetchData(sessionKey: String?): Observable<PayQuickDataResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getPayQuickData(it.userID, it.sid, AppConfig.getDomainCode(), sessionKey) }
}
