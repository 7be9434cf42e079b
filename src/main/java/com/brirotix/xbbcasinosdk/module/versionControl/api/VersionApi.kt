/*
 * Declares the manifest requests against a host the caller passes in, and builds the client that
 * sends them with the same settings as GameListApi. Each call carries an underscore query
 * parameter holding the current time in milliseconds. That value is computed again on every call,
 * so repeated requests use distinct URLs.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.api

import io.reactivex.Observable
import com.google.gson.GsonBuilder
import com.brirotix.xbbcasinosdk.model.gsonModel.ProjectManifest
import java.util.Date
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

interface VersionApi {
    @GET("project.manifest")
    fun getProjectManifest(@Query("_") time: String = Date().time.toString()): Observable<ProjectManifest>

    @GET("zip.manifest")
    fun getZipManifest(@Query("_") time: String = Date().time.toString()): Observable<ProjectManifest>

    /**
     * The gameId is put into the path, so gameId "abc" fetches commonList/abc.json. The JSON must
     * be an object whose values are arrays of strings.
     */
    @GET("commonList/{gameId}.json")
    fun getCommonResourceManifest(
        @Path("gameId") gameId: String,
        @Query("_") time: String = Date().time.toString()
    ): Observable<HashMap<String, ArrayList<String>>>

    companion object {

        fun createByDomain(url: String): VersionApi {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            // Lenient Gson tolerates malformed JSON, such as unquoted names, in the manifests.
            val gson = GsonBuilder().setLenient().create()
            val client = OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(TokenHeaderInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .cache(null)
                .build()
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(url)
                .client(client)
                .build()

            return retrofit.create(VersionApi::class.java)
        }
    }
}
