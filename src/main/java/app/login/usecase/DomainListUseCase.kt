/*
 * Queries YunCeng for local IP info and logs it. It then fetches the domain list and emits the
 * repository's normalized form of the returned data.
 */
package app.login.usecase

import io.reactivex.Observable
import app.repository.domain.DomainRepository
import com.aliyun.security.yunceng.android.sdk.YunCeng

class DomainListUseCase(private val domainInteractor: DomainRepository) {

    fun fetchDomainList(domainList: List<String>): Observable<List<String>> {
        val strInfo = StringBuffer()
        val strIPInfo = StringBuffer()
        // Fills both buffers synchronously when the method is called, not on subscription. Only
        // strIPInfo is logged.
        YunCeng.getLocalIpInfo(strInfo, strIPInfo)
        timber.log.Timber.d("strIPInfo: $strIPInfo")
        return domainInteractor.fetchDomainList(domainList)
            .flatMap {
                timber.log.Timber.d("fetchDomainList: $it")
                // Copies the response data into a mutable list before normalizing it, so
                // normalizeDomains never works on the response's own list.
                domainInteractor.normalizeDomains(it.data.toMutableList())
            }
    }

}
