package app.core.domain.deposit

import androidx.lifecycle.LiveData
import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.DepositInfoResponse

/**
 * Hands out the repository's deposit info as it is fetched (observe again after logout: the cache is replaced).
 */
class DispatchRepo(
    private val depositRepo: DepositRepository
) {

    fun observe(): LiveData<DepositInfoResponse> = depositRepo.observeDepositInfo()
}
