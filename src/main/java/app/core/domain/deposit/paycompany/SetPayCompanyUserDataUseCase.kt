/*
 * Saves the session user's recent bank ids as a PayCompanyUserDataEntity through the deposit
 * repository, then emits the Long that the save returns.
 */
package app.core.domain.deposit.paycompany

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.source.local.payCompany.PayCompanyUserDataEntity
import io.reactivex.Observable

/**
 * Stores the session user's recently used bank ids for the company deposit.
 */
class SetPayCompanyUserDataUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * The list is stored exactly as given: no deduplication, reordering or length limit is applied
     * here, so callers must pass it ready to save.
     */
    fun execute(recentBankIds: List<String>): Observable<Long> =
        userRepo.fetchSessionInfo()
            .flatMapObservable {
                // The entity is built only after the session arrives, so it always carries that
                // session's userID.
                depositRepo.savePayCompanyUserData(PayCompanyUserDataEntity(it.userID, recentBankIds)).toObservable()
            }
}
