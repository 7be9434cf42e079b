package app.core.domain.esb

import bbin.mobile.data.api.register.RegisterApi
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request

/** ESB+ hosts: the tenant's list of them, and the first of a list that answers. */
class EsbPlusUseCase(private val registerApi: RegisterApi, private val client: OkHttpClient) {

    fun fetchEsbPlusList(): Observable<List<String>> =
        registerApi.getEsbPlusDomainList().toObservable().map { it as List<String> }

    /** The first url of [urls] whose host answers a GET with a success code; an error when none does. */
    fun getFirstAvailable(urls: List<String>): Single<String> =
        Observable.fromIterable(urls)
            .concatMapMaybe { url ->
                Maybe.fromCallable<String> {
                    try {
                        client.newCall(Request.Builder().url(url).build()).execute().use { if (it.isSuccessful) url else null }
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            .firstOrError()
}
