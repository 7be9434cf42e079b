package app.core.domain.deposit.payquick

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.PayQuickEntriesListResponse
import io.reactivex.Observable

/**
 * The member's quick-pay deposits from [startDate] to [endDate] (yyyy-MM-dd) of the pay method [type] ("all" for
 * every one); a QR-code bank's entries are asked for by its id [qrCodeId].
 */
class FetchPayQuickEntriesListUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    fun fetchEntries(startDate: String, endDate: String, type: String, qrCodeId: String?): Observable<PayQuickEntriesListResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getPayQuickEntries(it.userID, it.sid, startDate, endDate, qrCodeId ?: type, null) }
}
