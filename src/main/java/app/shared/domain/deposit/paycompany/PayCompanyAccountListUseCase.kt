/*
 * Fetches the pay-company deposit accounts in two steps: it reads the session's user id and
 * session id, then passes both to the deposit repository's account-list request.
 */
package app.shared.domain.deposit.paycompany

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.PayCompanyGetAccountListResponse
import io.reactivex.Observable

/**
 * Fetches the accounts a company deposit (pay check) can go to.
 */
class PayCompanyAccountListUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * If the session fetch fails, the error reaches the subscriber and no account request is made.
     */
    fun execute(): Observable<PayCompanyGetAccountListResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getPayCompanyAccountList(it.userID, it.sid) }
}
