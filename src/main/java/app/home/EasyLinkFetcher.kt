/*
 * Returns the repository's easy-link LiveData, passing the shared AppConfig.separator value as the
 * query argument.
 */
package app.home

import androidx.lifecycle.LiveData
import app.di.AppConfig
import app.repository.home.HomeRepository
import bbin.mobile.data.source.local.link.LinkEntity

class EasyLinkFetcher(val homeInteractor: HomeRepository) {

    fun loadEasyLink(): LiveData<LinkEntity> {
        return homeInteractor.getEasyLink(AppConfig.separator)
    }
}
