/*
 * Passes a list of domain strings to the repository's proxy-domain save and returns its Observable
 * of row ids.
 */
package app.login.usecase

import app.repository.domain.DomainRepository
import io.reactivex.Observable

class DomainListInserter(private val domainInteractor: DomainRepository) {
    fun setDomains(domainList: List<String>): Observable<List<Long>> {
        return domainInteractor.saveProxyDomains(domainList)
    }
}
