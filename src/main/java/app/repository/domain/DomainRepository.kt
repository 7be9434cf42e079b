/*
 * Declares the domain operations as RxJava streams: reading the stored domain list, normalizing
 * entries, fetching a domain list through candidate proxies, and saving plain or proxy domains.
 */
package app.repository.domain

import io.reactivex.Observable
import io.reactivex.Single
import bbin.mobile.data.api.domain.DomainResponse
import bbin.mobile.data.source.local.domain.DomainEntity

interface DomainRepository {
    fun getDomainList(): Single<ArrayList<String>>
    fun normalizeDomains(domainList: MutableList<String>): Observable<List<String>>
    fun fetchDomainList(proxyDomainList: List<String>): Observable<DomainResponse>
    fun saveDomains(domains: List<DomainEntity>): Single<List<Long>>
    fun saveProxyDomains(proxyDomainList: List<String>): Observable<List<Long>>
}
