/*
 * Builds Retrofit clients for a game resource endpoint and declares one GET call that returns the
 * parsed game list as an RxJava Observable. Both factory methods build the same OkHttp client and
 * Gson converter. They differ only in the base URL: create uses the fixed constant and
 * createByDomain uses one the caller passes in. No request is sent until the returned Observable
 * is subscribed.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.api

import io.reactivex.Observable
import com.google.gson.GsonBuilder
import com.brirotix.xbbcasinosdk.Constant
import com.brirotix.xbbcasinosdk.model.gsonModel.XBBCasinoGameList
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

interface GameListApi {

    /**
     * The relative path resolves against the base URL, and Retrofit requires that base URL to end
     * with a slash. A null lang is left out of the query string.
     */
    @GET("api/game/resource")
    fun getProductList(
        @Query("sid") sid: String,
        @Query("game_id") gameId: String,
        @Query("lang") lang: String? = "en"
    ): Observable<XBBCasinoGameList>

    companion object {
        fun create(): GameListApi {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            val gson = GsonBuilder().setLenient().create()
            // Interceptors run in the order they are added, so the logger sees the request after
            // TokenHeaderInterceptor has handled it. Only the connect timeout is raised to 30
            // seconds, and with no cache every call goes to the network.
            val client = OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(TokenHeaderInterceptor())
                .addInterceptor(httpLoggingInterceptor)
                .cache(null)
                .build()
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .baseUrl(Constant.BASE_URL)
                .build()
            return retrofit.create(GameListApi::class.java)
        }

        fun createByDomain(url: String): GameListApi {
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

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
                .client(client)
                .baseUrl(url)
                .build()
            return retrofit.create(GameListApi::class.java)
        }
    }
}
