/*
 * Hands out the repository's custom-menu Observable directly, so all loading and error handling
 * stay in the repository.
 */
package app.home

import io.reactivex.Observable
import app.repository.home.HomeRepository
import bbin.mobile.data.api.home.config.CustomMenuResponse

class CustomMenuFetcher(val repo: HomeRepository) {

    fun loadCustomMenu(): Observable<CustomMenuResponse> {
        return repo.getCustomMenu()
    }
}
