/*
 * Passes the repository's banner LiveData straight through, so callers observe updates to the
 * banner entity list directly.
 */
package app.home

import androidx.lifecycle.LiveData
import app.repository.home.HomeRepository
import bbin.mobile.data.source.local.banner.BannerEntity

class BannerFetcher(val homeInteractor: HomeRepository) {

    fun loadBanners(): LiveData<List<BannerEntity>> {
        return homeInteractor.getBanners()
    }
}
