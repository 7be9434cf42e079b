/*
 * Returns the repository's insertNotice Long Observable unchanged, adding no logic.
 */
package app.home

import io.reactivex.Observable
import app.repository.home.HomeRepository

class CountFetcher(val homeInteractor: HomeRepository) {

    fun loadCount(): Observable<Long> {
        return homeInteractor.insertNotice()
    }
}
