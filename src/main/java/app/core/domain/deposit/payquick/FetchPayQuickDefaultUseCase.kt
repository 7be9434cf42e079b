package app.core.domain.deposit.payquick

import app.di.AppConfig
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.PayQuickDefaultResponse
import io.reactivex.Observable

/** The quick-pay page's settings for this site (its pay methods, whether it is open). */
class FetchPayQuickDefaultUseCase(private val depositRepo: DepositRepository) {

    fun fetchDefault(): Observable<PayQuickDefaultResponse> = depositRepo.getPayQuickDefault(AppConfig.getDomainCode())
}
