/*
 * Saves one domain string as a single DomainEntity after checking that it parses as a URL, and
 * reports the result as a boolean.
 */
package app.login.usecase

import android.webkit.URLUtil
import app.repository.domain.DomainRepository
import bbin.mobile.data.source.local.domain.DomainEntity
import io.reactivex.Single

class DomainSaver(private val domainInteractor: DomainRepository) {
    fun saveDomain(domain: String): Single<Boolean>? {
        // Invalid input returns false without touching the repository. Valid input is true only
        // when the save returns at least one row id, so [7] gives true and [] gives false.
        return if (isValidUrl(domain)) {
            domainInteractor.saveDomains(listOf(DomainEntity(domain = domain)))
                .map { insertedRowIds -> !insertedRowIds.isEmpty() }
        } else {
            Single.just(false)
        }
    }

    fun isValidUrl(url: String?): Boolean {
        return try {
            URLUtil.isValidUrl(url)
        } catch (ex: Exception) {
            false
        }
    }
}
