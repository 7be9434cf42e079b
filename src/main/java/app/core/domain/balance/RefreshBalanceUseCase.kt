package app.core.domain.balance

import app.login.LoginRepository
import bbin.mobile.data.api.balance.BalanceApi
import bbin.mobile.data.source.local.balance.BalanceDao
import io.reactivex.Observable

/**
 * Fetches the session user's wallet balances and stores them, so GetBalanceUseCase's LiveData
 * updates.
 */
class RefreshBalanceUseCase(
    private val userRepo: LoginRepository,
    private val balanceApi: BalanceApi,
    private val balanceDao: BalanceDao
) {
    fun refresh(): Observable<List<Long>> {
        return userRepo.fetchSessionInfo()
            .flatMapObservable { info ->
                balanceApi.getBalance(info.userID, info.sid)
                    .flatMap { response ->
                        // The rows are the user's: one per wallet, keyed by user and gameKind.
                        response.forEach {
                            it.userID = info.userID
                            it.uid = info.userID + "_" + it.gameKind
                        }
                        balanceDao.insertBalance(response).toObservable()
                    }
            }
    }
}
