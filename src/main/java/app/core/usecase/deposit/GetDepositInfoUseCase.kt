package app.core.usecase.deposit

import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.DepositInfoResponse

/**
 * The deposit info last fetched, or null before the first fetch and after logout.
 */
class GetDepositInfoUseCase(
    private val depositRepo: DepositRepository
) {

    fun cached(): DepositInfoResponse? = depositRepo.getDepositInfo()
}
