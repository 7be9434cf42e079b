/*
 * Reads the stored domain list once as a Single, then streams the repository's normalized form of
 * that list as an Observable.
 */
package app.login.usecase

import app.repository.domain.DomainRepository
import io.reactivex.Observable

class DomainListProvider(private val domainInteractor: DomainRepository) {
    fun getDomains(): Observable<List<String>?> {
        return domainInteractor.getDomainList()
            .flatMapObservable { domainInteractor.normalizeDomains(it) }
    }
}
