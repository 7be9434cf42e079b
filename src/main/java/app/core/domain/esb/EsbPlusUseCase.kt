package app.core.domain.esb

import bbin.mobile.data.api.register.RegisterApi
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request

/** The ESB-Plus domains a user can be moved to, and the first of them that answers. */
class EsbPlusUseCase(private val registerApi: RegisterApi) {

    private val client = OkHttpClient()

    fun fetchEsbPlusList(): Single<MutableList<String>> = registerApi.getEsbPlusDomainList()

    /** The first of [urls] that answers a request; an error when none does. */
    fun getFirstAvailable(urls: List<String>): Single<String> =
        Observable.fromIterable(urls)
            .filter { url ->
                try {
                    client.newCall(Request.Builder().url(url).head().build()).execute().use { it.isSuccessful }
                } catch (e: Exception) {
                    false
                }
            }
            .firstOrError()
}
