/*
 * Declares Retrofit endpoints for looking up, verifying, editing, checking and resetting the
 * account binding and its switch settings. Every call sends the fixed Ekey header plus the
 * caller's userid and sid headers. Each call returns an RxJava Observable that emits the parsed
 * response. POST calls serialize their request object as the JSON body. GET calls carry only
 * headers, apart from the domain config call, which also adds query parameters.
 */
package bbin.mobile.data.api.ralleto

import io.reactivex.Observable
import bbin.mobile.extension.utils.AppCtrlUtils
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RalleToApi {

    @GET("/elibomApi/WebService/AIO6/UserManage/GetUBAuthAccount")
    @Headers("Ekey:mobile")
    fun getRalleToAccount(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<GetRalleToAccountResponse>

    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/CheckPassword")
    fun checkPassword(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body body: CheckPasswordRequest
    ): Observable<CheckPasswordResponse>

    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/UBAuth/Verify")
    fun checkVerify(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body body: CheckVerifyRequest
    ): Observable<CheckVerifyResponse>

    /**
     * Unlike the other endpoints, this path has no AIO6 segment.
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/UserManage/RalleTo/EditStatus")
    fun editStatus(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body body: EditStatusRequest
    ): Observable<EditStatusResponse>

    /**
     * Only the capitalisation of Sid differs from the other calls. HTTP header names are
     * case-insensitive, so the server reads the same header.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/Device/CheckUBAuth")
    fun checkRalleTo(
        @Header("userid") userId: String,
        @Header("Sid") sid: String
    ): Observable<CheckRalleToResponse>

    @GET("/elibomApi/WebService/AIO6/UserManage/GetUBAuthSwitch")
    @Headers("Ekey:mobile")
    fun getRalleToSwitch(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<GetRalleToSwitchResponse>


    /**
     * When the caller leaves lang out, it takes the current app language, read fresh on each call.
     */
    @GET("/elibomApi/WebService/AIO6/UserManage/GetDomainConfig")
    @Headers("Ekey:mobile")
    fun getRalleToSwitchByDomain(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("hallId") hallId: String,
        @Query("lang") lang : String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<DomainConfigResponse>

    @POST("/elibomApi/WebService/AIO6/UserManage/Device/ResetUBAuth")
    @Headers("Ekey:mobile")
    fun resetRalleTo(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<ResetRalleToResponse>

}
