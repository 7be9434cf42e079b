/*
 * Supplies hall group ids to callers, either as a fixed value or from the repository.
 */
package app.home

import io.reactivex.Observable
import app.repository.home.HomeRepository
import bbin.mobile.data.source.local.SharedPreferenceDataSource

class HallGroupIdFetcher(private val homeInteractor: HomeRepository,
                         private val sharedSource: SharedPreferenceDataSource) {

    fun loadHallGroupIds(): Observable<List<Long>> {
        // When the stored isApiHallGroup flag is set, emits one list holding only 0L and skips the
        // repository; otherwise it defers to insertNews2.
        return if (sharedSource.isApiHallGroup) {
            Observable.just(listOf(0L))
        } else {
            homeInteractor.insertNews2()
        }
    }
}
