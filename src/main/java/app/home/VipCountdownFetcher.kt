/*
 * Exposes the repository's VIP countdown request as a Single that emits one response or an error.
 */
package app.home

import io.reactivex.Single
import app.repository.home.HomeRepository
import bbin.mobile.data.api.home.VipCountdownResponse

class VipCountdownFetcher(val repo: HomeRepository){

    fun loadVipCountdown(): Single<VipCountdownResponse> {
        return repo.getVipCountdown()
    }
}
