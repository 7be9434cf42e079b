/*
 * Exposes the home repository's footer-menu insertion as a stream of Long lists.
 */
package app.lobby3

import io.reactivex.Observable
import app.repository.home.HomeRepository

class GameIdListLoader(
    private val homeInteractor: HomeRepository,
) {
    fun loadGameIds(): Observable<List<Long>> {
        return homeInteractor.insertFooterMenus()
    }
}
