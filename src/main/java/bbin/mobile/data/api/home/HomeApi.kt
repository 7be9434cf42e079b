/*
 * Declares the Retrofit endpoints behind the home screen: config, labels, entry link, banners,
 * marquee news, pop-up notices, VIP countdown, custom menu, award ads and the skip-password-change
 * call. Every method sends the Ekey:mobile header, and the user-scoped calls also send userid and
 * sid headers. Replies come back as RxJava Observables or Singles, so no request is made until a
 * caller subscribes. Defaults for domainCode and lang are computed from AppConfig and AppCtrlUtils
 * on each call that leaves them out.
 */
package bbin.mobile.data.api.home

import io.reactivex.Observable
import io.reactivex.Single

import app.di.AppConfig

import bbin.mobile.data.api.home.config.CustomMenuResponse
import bbin.mobile.data.api.login.password.IgnorePwdChgRequest
import bbin.mobile.data.api.login.password.IgnorePwdChgResponse
import bbin.mobile.extension.utils.AppCtrlUtils

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation from these annotations; because each path starts with a
 * slash, it resolves against the host of the base URL, not the base URL's path.
 */
interface HomeApi {

    /**
     * Every config parameter goes through the query map, so the caller picks the keys and values.
     */
    @GET("/elibomApi/WebService/AIO6/AIOApp/GetConfig")
    @Headers("Ekey:mobile")
    fun getConfigInfo(
        @QueryMap params: Map<String, String>,
    ): Observable<ConfigResponse>

    /**
     * Uses the same header and query-map pattern as getConfigInfo, but answers with
     * ActivityResponse.
     */
    @GET("/elibomApi/WebService/AIO6/GameManage/GetLabelInfo")
    @Headers("Ekey:mobile")
    fun getLabelInfo(
        @QueryMap params: Map<String, String>,
    ): Observable<ActivityResponse>

    /**
     * Sends no user headers; domainCode falls back to AppConfig.separator() when omitted, and the
     * body is delivered as a String.
     */
    @GET("/elibomApi/WebService/AIO6/AIOApp/EntraceEasyLink")
    @Headers("Ekey:mobile")
    fun getEasyLink(
        @Query("domainCode") domainCode: String = AppConfig.separator(),
    ): Observable<String>

    /**
     * The banner reply depends on the user and session headers plus lang, which defaults to the
     * app's current language.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/ADManage/GetBanner")
    fun getBannerInfo(
        @Header("userid") username: String,
        @Header("sid") sid: String?,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage(),
    ): Observable<BannerResponse>

    /**
     * A Single yields one NewsResponse or an error. The domainCode and lang defaults match the
     * fields of NewsRequest.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetMarquee")
    fun getNews(
        @Header("userid") username: String,
        @Header("sid") sid: String?,
        @Query("domainCode") domainCode: String = AppConfig.separator(),
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage(),
    ): Single<NewsResponse>

    /**
     * Pop-up notices take free-form query parameters alongside the user headers.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/PopNotice")
    fun getNotice(
        @Header("userid") username: String,
        @Header("sid") sid: String?,
        @QueryMap params: Map<String, String>,
    ): Single<NoticeResponse>

    /**
     * Only the user headers are sent, with no query parameters.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/VipCountdown")
    fun getVipCountdown(
        @Header("userid") username: String,
        @Header("sid") sid: String?,
    ): Single<VipCountdownResponse>

    /**
     * The reply type comes from the config package, unlike most of the replies here.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/CustomMenu")
    fun fetchCustomMenuInfo(
        @Header("userid") username: String,
        @Header("sid") sid: String?,
        @QueryMap params: Map<String, String>,
    ): Observable<CustomMenuResponse>

    /**
     * Follows getNotice's header and query-map pattern but emits through an Observable.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/AwardAdv")
    fun getAwardAdv(
        @Header("userid") username: String,
        @Header("sid") sid: String?,
        @QueryMap params: Map<String, String>,
    ): Observable<AwardAdvResponse>

    /**
     * The only POST here: the converter serializes the request object into the body.
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/IgnorePwdChg")
    fun loginIgnorePwdChg(
        @Header("userid") username: String,
        @Header("sid") sid: String?,
        @Body request: IgnorePwdChgRequest?,
    ): Observable<IgnorePwdChgResponse>
}
