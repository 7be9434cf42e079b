/*
 * Exposes the award-advertisement stream by returning the repository's getAwardAdv Observable
 * unchanged.
 */
package app.home

import io.reactivex.Observable
import app.repository.home.HomeRepository
import bbin.mobile.data.api.home.AwardAdvResponse

class AwardAdvFetcher(val repo: HomeRepository) {

    fun loadAwardAdv(): Observable<AwardAdvResponse> {
        return repo.getAwardAdv()
    }
}
