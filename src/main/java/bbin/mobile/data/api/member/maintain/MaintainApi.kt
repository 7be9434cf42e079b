/*
 * Declares Retrofit endpoints that check deposit, GM emergency and game maintenance, each
 * returning an RxJava Observable. Every call sends the static Ekey header and the userid and sid
 * headers, and takes lang from AppCtrlUtils.appCtrlGetLanguage() unless the caller supplies one.
 */
package bbin.mobile.data.api.member.maintain

import io.reactivex.Observable

import bbin.mobile.extension.utils.AppCtrlUtils

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface MaintainApi {
    /**
     * 檢查入款维护
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/IsMaintain")
    fun checkDepositMaintain(
        @Header("userid") userid: String,
        @Header("sid") sid: String,
        @Query("method") method: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage(),
        @Header("ReadTimeout") ReadTimeout: String? = "120000",
        @Header("ConnectTimeout") ConnectTimeout: String? = "30000"
    ): Observable<DepositMaintainResponse>

    /**
     *检查gm紧急维护
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/CheckEmergencyMaintain")
    fun checkGMEmergencyMaintain(
        @Header("userid") userid: String,
        @Header("sid") sid: String,
        @Query("key") key: Int,
        @Query("tpl") tpl: String? = null,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<GMEmergencyMaintainResponse>

    /**
     *检查游戏是否维护
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/Transfer/CheckMaintain")
    fun checkMainainByList(
        @Header("userid") userid: String,
        @Header("sid") sid: String,
        @Query("code[]") code: List<String>,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<GetMaintainByListResponse>
}
