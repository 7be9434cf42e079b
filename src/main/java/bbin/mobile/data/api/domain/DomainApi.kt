/*
 * Declares Retrofit endpoints that fetch a domain list and a cloud domain string, and builds a
 * client for them. create adjusts the given base URL, then registers the RxJava2 call adapter and
 * Gson converter, so each call returns an Observable of the parsed body. Both endpoints send the
 * fixed Ekey header.
 */
package bbin.mobile.data.api.domain

import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

interface DomainApi {

    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DomainList")
    fun getDomainList(@Header("domainCode") code: String = "@@@"): Observable<DomainResponse>

    @Headers("Ekey:mobile")
    @GET("/elibomApi/domainList.info")
    fun getCloudDomain(): Observable<String>

    companion object {

        fun create(url: String) : DomainApi {
            var baseUrl = url

            // https URLs always get the "mobapi." host prefix
            if (baseUrl.startsWith("https://")) {
                val oldString = "https://mobapi."
                val newString = ""
                baseUrl = baseUrl.replace(oldString, newString)
                baseUrl = baseUrl.replace("https://", "")
                baseUrl = "https://" + "mobapi." + baseUrl
            }

            // converter factory, call adapter factory, then the base URL
            val builder = Retrofit.Builder()
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            builder.addConverterFactory(GsonConverterFactory.create())
            builder.baseUrl(baseUrl)
            return builder.build().create(DomainApi::class.java)
        }

    }
}
