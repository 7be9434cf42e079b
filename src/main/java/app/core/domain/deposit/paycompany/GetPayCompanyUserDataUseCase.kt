/*
 * Loads the stored company-deposit data for the session user. Unlike the calls beside it, this one
 * passes only the userID and no sid.
 */
package app.core.domain.deposit.paycompany

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.source.local.payCompany.PayCompanyUserDataEntity
import io.reactivex.Single

/**
 * Reads the session user's stored company-deposit data (recently used banks).
 */
class GetPayCompanyUserDataUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * Using flatMap keeps this a Single: it yields one entity or an error, and the repository read
     * starts only once the session arrives.
     */
    fun execute(): Single<PayCompanyUserDataEntity> =
        userRepo.fetchSessionInfo()
            .flatMap { depositRepo.getPayCompanyUserData(it.userID) }
}
