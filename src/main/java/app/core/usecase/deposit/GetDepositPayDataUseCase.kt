package app.core.usecase.deposit

import app.repository.deposit.DepositRepository
import bbin.mobile.data.api.deposit.DepositPayDataResponse

/**
 * The pay data last fetched, or null before the first fetch and after logout.
 */
class GetDepositPayDataUseCase(
    private val depositRepo: DepositRepository
) {

    fun cached(): DepositPayDataResponse? = depositRepo.getDepositPayData()
}
