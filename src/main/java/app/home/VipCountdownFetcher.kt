package app.home

import a0.b.u_2
import app.repository.home.HomeRepository
import bbin.mobile.data.api.home.VipCountdownResponse

class VipCountdownFetcher(val repo: HomeRepository){

    /**
     * Hands back the repository's VIP countdown result unchanged, without extra work.
     */
    fun loadVipCountdown(): u_2<VipCountdownResponse> {
        return repo.getVipCountdown()
    }
}
