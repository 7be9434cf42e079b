/*
 * Keeps the app's list of API domains in DomainDao. saveProxyDomains points the global Retrofit
 * base URL and AppConfig at the first proxy, then replaces the stored rows, and getDomainList
 * reads them back with AppConfig.fallbackUrls appended. Fallback URLs are filtered out on that
 * save and re-added on read, so saveProxyDomains does not store them. Before saving, a
 * five-character third colon segment is swapped for "@@@@", and normalizeDomains turns that token
 * back into the value from PortParser.parsePort.
 */
package app.repository.domain

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.di.AppConfig
import app.model.PortParser
import bbin.mobile.data.api.domain.DomainApi
import bbin.mobile.data.api.domain.DomainResponse
import bbin.mobile.data.source.local.domain.DomainDao
import bbin.mobile.data.source.local.domain.DomainEntity
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

internal class DomainRepositoryImpl(private val domainDao: DomainDao) : DomainRepository {

    override fun saveDomains(domains: List<DomainEntity>): Single<List<Long>> {
        // Runs on each subscription of the returned Single, just before the insert.
        return Single.defer {
            domainDao.deleteAllByDomainCode()
            domainDao.insertDomainList(domains)
        }
    }

    override fun saveProxyDomains(proxyDomainList: List<String>): Observable<List<Long>> {
        // This runs when saveProxyDomains is called, not on subscription, so AppConfig changes
        // even if the stream is never subscribed; first() throws on an empty list.
        updateGlobalDomain(proxyDomainList.first())
        // If every entry is a fallback URL, the stored rows are still deleted and insertDomainList
        // receives an empty list.
        return Observable.fromIterable(proxyDomainList
            .filter { !AppConfig.fallbackUrls.contains(it) })
            .map(DomainEntityMapper)
            .toList()
            .flatMapObservable {
                // 在插入新domain之前，先删除租戶下的所有domain
                domainDao.deleteAllByDomainCode()
                domainDao.insertDomainList(it).toObservable()
            }
    }

    override fun fetchDomainList(proxyDomainList: List<String>): Observable<DomainResponse> {
        // flatMap starts every proxy request at once, so results arrive in response order; take(1)
        // keeps the first with status "000" and disposes the rest. If none succeed, the stream
        // completes empty, and an earlier error from any request ends it.
        return Observable.fromIterable(proxyDomainList)
            .flatMap(DomainListFetcher)
            .filter(SuccessStatusFilter)
            .take(1)
            .map(ResponsePassThrough)
    }

    override fun getDomainList(): Single<ArrayList<String>> {
        return domainDao.getDomainListBySingle().map(DomainNameCollector)
    }

    override fun normalizeDomains(domainList: MutableList<String>): Observable<List<String>> {
        return Observable.fromIterable(domainList)
            .map(ProxyPortNormalizer)
            .toList()
            .toObservable()
    }

    private fun updateGlobalDomain(domain: String) {
        var baseUrl = domain.replace("https://", "mobapi.")
        val temp = baseUrl.split(":")
        if (temp.size > 1) {
            if (temp[1] == "@@@@" || temp[1].count() == 5) {
                val parsedPort = PortParser.parsePort(temp[0])
                if (parsedPort > 0) {
                    baseUrl = baseUrl.replace(temp[1], parsedPort.toString())
                }
            }
        }
        // When appMode is below 2, both URLs are the fixed host whatever domain is; otherwise
        // webUrl is the unmodified domain.
        baseUrl = if (AppConfig.appMode < 2) "https://www.fallback-host.example" else if (baseUrl.startsWith("http://")) baseUrl else "https://${baseUrl}"
        val webUrl = if (AppConfig.appMode < 2) {
            "https://www.fallback-host.example"
        } else {
            domain
        }

        RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl)
        AppConfig.baseUrl = baseUrl
        AppConfig.webUrl = webUrl
    }

    private object DomainNameCollector : Function<List<DomainEntity>, ArrayList<String>> {
        override fun apply(domains: List<DomainEntity>): ArrayList<String> {
            val domainList = arrayListOf<String>()
            for (domain in domains) {
                domainList.add(domain.domain)
            }
            domainList += AppConfig.fallbackUrls
            return domainList
        }
    }

    private object SuccessStatusFilter : Predicate<DomainResponse> {
        override fun test(response: DomainResponse): Boolean {
            return response.status == "000"
        }
    }

    private object ResponsePassThrough : Function<DomainResponse, DomainResponse> {
        override fun apply(response: DomainResponse): DomainResponse = response
    }

    private object DomainListFetcher : Function<String, ObservableSource<out DomainResponse>> {
        override fun apply(domain: String): ObservableSource<out DomainResponse> {
            return DomainApi.create(domain).getDomainList()
        }
    }

    private object DomainEntityMapper : Function<String, DomainEntity> {
        override fun apply(domain: String): DomainEntity {
            val domains = domain.split(":")
            if (domains.count() > 2) {
                if (domains[2].count() == 5) {
                    val replace5Dn = domain.replace(domains[2], "@@@@")
                    return DomainEntity(domain = replace5Dn)
                }
            }
            return DomainEntity(domain = domain)
        }
    }

    private object ProxyPortNormalizer : Function<String, String> {
        override fun apply(domain: String): String {
            val domains = domain.split(":")
            var normalizedDomain = domain
            if (domains.count() > 2) {
                // Reverses DomainEntityMapper: "//a.b" loses its slashes, and a positive
                // PortParser.parsePort("a.b") replaces "@@@@"; otherwise the token stays.
                if (domains[2] == "@@@@") {
                    val port = domains[1].replace("//", "")
                    val parsedPort = PortParser.parsePort(port)
                    if (parsedPort > 0) {
                        normalizedDomain = domain.replace(domains[2], parsedPort.toString())
                    }
                }
            }
            return normalizedDomain
        }
    }
}
