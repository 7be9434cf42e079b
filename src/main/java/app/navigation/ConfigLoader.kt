package app.navigation

import io.reactivex.Observable
import androidx.lifecycle.LiveData
import app.repository.home.HomeRepository
import bbin.mobile.data.source.local.config.ConfigEntity

class ConfigLoader(
    private val repo: HomeRepository,
) {
    fun loadConfig(domainCode: String): Observable<ConfigEntity> {
        // Converts the single result to an Observable, so callers get one item and then
        // completion.
        return repo.fetchConfig(domainCode).toObservable()
    }

    fun getConfigLiveData(domainCode: String): LiveData<ConfigEntity> {
        return repo.getConfig(domainCode)
    }

    /**
     * Returns the locally held config directly, with no stream.
     */
    fun getCachedConfig(): ConfigEntity {
        return repo.getLocalConfig()
    }
}
