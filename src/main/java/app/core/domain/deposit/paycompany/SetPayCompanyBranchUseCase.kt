/*
 * Sends the branch request for the session user: the session lookup supplies the userID and sid,
 * and the repository's result is passed through.
 */
package app.core.domain.deposit.paycompany

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.PayCompanySetBranchRequest
import io.reactivex.Observable

/**
 * Stores the branch a company deposit was made from.
 */
class SetPayCompanyBranchUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * The Boolean comes straight from setCompanyBranch; nothing here checks or maps it, so callers
     * decide what false means.
     */
    fun execute(request: PayCompanySetBranchRequest): Observable<Boolean> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.setCompanyBranch(it.userID, it.sid, request) }
}
