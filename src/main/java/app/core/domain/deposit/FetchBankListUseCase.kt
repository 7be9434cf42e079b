/*
 * Builds the bank list in two steps: the session lookup comes first, then its userID and sid go to
 * the deposit repository.
 */
package app.core.domain.deposit

import app.login.LoginRepository
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.BankListResponse
import io.reactivex.Observable

/**
 * Fetches the bank list (names, icons) for the session user.
 */
class FetchBankListUseCase(
    private val userRepo: LoginRepository,
    private val depositRepo: DepositRepository
) {

    /**
     * The repository is called only after the session emits; a failed session lookup ends the
     * stream and no bank list request is made.
     */
    fun execute(): Observable<BankListResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { depositRepo.getBankList(it.userID, it.sid) }
}
