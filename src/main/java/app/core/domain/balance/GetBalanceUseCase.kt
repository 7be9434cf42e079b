package app.core.domain.balance

import androidx.lifecycle.LiveData
import io.reactivex.Single
import app.login.LoginRepository
import bbin.mobile.data.source.local.balance.BalanceDao
import bbin.mobile.data.source.local.balance.BalanceEntity

/**
 * The wallet balances stored for the logged-in user by RefreshBalanceUseCase, one row a wallet
 * (gameKind; "Total" and "Interest" are rows too).
 */
class GetBalanceUseCase(
    private val userRepo: LoginRepository,
    private val balanceDao: BalanceDao
) {
    fun getBalances(): LiveData<List<BalanceEntity>> = balanceDao.getALLBalance(userRepo.getSessionInfo().userID)

    fun loadBalances(): LiveData<List<BalanceEntity>> = getBalances()

    fun observe(): LiveData<List<BalanceEntity>> = getBalances()

    fun getBalancesSingle(): Single<List<BalanceEntity>> = balanceDao.getAllBalanceBySingle(userRepo.getSessionInfo().userID)
}
