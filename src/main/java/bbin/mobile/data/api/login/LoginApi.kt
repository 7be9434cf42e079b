/*
 * Declares the Retrofit endpoints for signing in by password or pattern, for device binding, and
 * for the account, time and game data fetched around login. Every method sets the header
 * Ekey:mobile. Each returns an RxJava Observable or Single, so with Retrofit's RxJava adapter no
 * request goes out until something subscribes. Each path begins with a slash, so Retrofit resolves
 * it against the host root of the base URL and drops any path the base URL has. Several methods
 * identify the caller with userid and sid headers instead of body fields.
 */
package bbin.mobile.data.api.login

import bbin.mobile.data.api.login.BackendSetSwitch.BackendSetSwitchResponse
import bbin.mobile.data.api.login.appInfo.AppInfoResponse
import bbin.mobile.data.api.login.appInfoV2.AppInfoV2Response
import bbin.mobile.data.api.login.dafaultData.DefaultDataResponse
import bbin.mobile.data.api.login.esbPlusInfo.EsbPlusInfoResponse
import bbin.mobile.data.api.login.gameNameMapping.GameNameMappingResponse
import bbin.mobile.data.api.login.gesture.BindingListResponse
import bbin.mobile.data.api.login.gesture.BindingTokenResponse
import bbin.mobile.data.api.login.gesture.GetSessionResponse
import bbin.mobile.data.api.login.gesture.PatternBindingRequest
import bbin.mobile.data.api.login.gesture.PatternBindingResponse
import bbin.mobile.data.api.login.gesture.PatternDisableRequest
import bbin.mobile.data.api.login.gesture.PatternDisableResponse
import bbin.mobile.data.api.login.gesture.PatternLoginRequest
import bbin.mobile.data.api.login.gesture.PatternLoginResponse
import bbin.mobile.data.api.login.gesture.RemoveBindingRequest
import bbin.mobile.data.api.login.gesture.RemoveBindingResponse
import bbin.mobile.data.api.login.gesture.RalleToLoginByPatternRequest
import bbin.mobile.data.api.login.gesture.VerifyPatternRequest
import bbin.mobile.data.api.login.gesture.VerifyPatternResponse
import bbin.mobile.data.api.login.password.ForgetPwdRequest
import bbin.mobile.data.api.login.password.ForgetPwdResponse
import bbin.mobile.data.api.login.password.LoginRequest
import bbin.mobile.data.api.login.password.LoginResponse
import bbin.mobile.data.api.login.password.RalleToLoginByPwdRequest
import bbin.mobile.data.api.login.pwdModTime.PwdModTimeResponse
import bbin.mobile.data.api.login.serverTime.ServerTimeResponse
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The default values on fetchBackendSetSwitch and getSession are filled in only by Kotlin call
 * sites. Retrofit itself always receives every argument, so Java callers must pass them
 * explicitly.
 */
interface LoginApi {
    /**
     * 驗證使用者帳號密碼 (API 6)
     */
    @Headers("Ekey:mobile", "Accept: application/json", "Content-Type: application/json")
    @POST(value = "/elibomApi/WebService/AIO6/Mobile/Account/Login")
    fun login(
        @Header("login") type: String,
        @Body request: LoginRequest
    ): Observable<LoginResponse>

    /**
     * The RalleTo variants identify the caller through the userid and sid headers rather than the
     * body. Unlike login, no Content-Type is set here, so the body converter supplies it.
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/Mobile/UBAuth/Login")
    fun loginRalleToWithPwd(
        @Header("userid") userId: String,
        @Header("sid") sId: String,
        @Body request: RalleToLoginByPwdRequest
    ): Observable<LoginResponse>

    /**
     * Pattern counterpart of loginRalleToWithPwd. It uses the same userid and sid headers, but the
     * reply is a PatternLoginResponse, which PatternLoginHolder wraps, not a LoginResponse.
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/SlideManage/UBAuth/Login")
    fun loginRalleToWithPattern(
        @Header("userid") userId: String,
        @Header("sid") sId: String,
        @Body request: RalleToLoginByPatternRequest
    ): Observable<PatternLoginResponse>

    /**
     * Sends no userid or sid headers, so whatever identifies the user must travel inside
     * PatternLoginRequest. Its reply type is the same one the header-based pattern login returns.
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/SlideManage/Account/Login2")
    fun loginWithPattern(@Body request: PatternLoginRequest): Observable<PatternLoginResponse>

    /**
     * Body-only call with no session headers and no explicit Content-Type, so the configured body
     * converter supplies the media type.
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/ForgetPwd")
    fun loginForgetPwd(@Body request: ForgetPwdRequest): Observable<ForgetPwdResponse>

    /**
     * The argument is sent as the query key SR. An empty string still produces SR= in the URL.
     * VerifyImageResponse resolves from this package without an import.
     */
    @GET("/elibomApi/WebService/AIO6/UserManage/Verifyimage")
    @Headers("Ekey:mobile")
    fun verifyImage(@Query("SR") SR: String): Observable<VerifyImageResponse>

    // APP取得會員資訊新版（API 6）
    @GET("/elibomApi/WebService/AIO6/UserManage/GetAppInfoV2")
    @Headers("Ekey:mobile")
    fun getAppInfoV2(@QueryMap params: Map<String, String>): Single<AppInfoV2Response>

    // 一頁式入口開關 (API 6)
    @GET("/elibomApi/WebService/AIO6/DepositManage/BackendSetSwitch")
    @Headers("Ekey:mobile")
    fun fetchBackendSetSwitch(
        @Query("platform") platformName: String = "Android",
        @Query("appVersion") appVersion: String
    ): Observable<BackendSetSwitchResponse>

    // 取得伺服器時間
    @GET("/elibomApi/WebService/AIO6/AIOApp/ServerTimeGMT")
    @Headers("Ekey:mobile")
    fun getServerTime(): Single<ServerTimeResponse>

    // 密碼更新時間
    @GET("/elibomApi/WebService/AIO6/UserManage/GetPwdModifiedTime")
    @Headers("Ekey:mobile")
    fun pwdModTime(@Header("userid") userid: String, @Query("username") uid: String): Observable<PwdModTimeResponse>

    /**
     * DefaultData (API 6)
     */
    @GET("/elibomApi/WebService/AIO6/GameManage/DefaultData")
    @Headers("Ekey:mobile")
    fun fetchDefaultData(@QueryMap params: Map<String, String>): Observable<DefaultDataResponse>

    /**
     * Each map entry becomes one query parameter, and an empty map sends none. Retrofit rejects a
     * null key or value when the call is made, which Kotlin's non-null types already prevent for
     * Kotlin callers.
     */
    @GET("/elibomApi/WebService/AIO6/UserManage/LoginVerifyType")
    @Headers("Ekey:mobile")
    fun fetchLoginVerifyType(@QueryMap params: Map<String, String>): Observable<VerifyTypeResponse>

    /**
     * Takes no arguments or user headers, so the request is identical for every caller.
     */
    @GET("/elibomApi/WebService/AIO6/GameManage/GameNameMapping")
    @Headers("Ekey:mobile")
    fun fetchGameNameMapping(): Observable<GameNameMappingResponse>

    // 顯示使用者綁定裝置 (API 6)
    @GET("/elibomApi/WebService/AIO6/SlideManage/Device/Users")
    @Headers("Ekey:mobile")
    fun getAllBindingUserByDevice(
        @Header("userid") userid: String,
        @Header("sid") sid: String,
        @QueryMap params: Map<String, String>
    ): Observable<BindingListResponse>

    // 確認是否更換裝置 (API 6)
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/SlideManage/Device/Token")
    fun verifyPatternCode(@Body request: VerifyPatternRequest): Observable<VerifyPatternResponse>

    // 綁定裝置Token (API 6)
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/SlideManage/Binding/Token")
    fun getBindingToken(
        @Header("userid") userId: String,
        @Header("sid") sId: String
    ): Single<BindingTokenResponse>

    // 綁定裝置 (API 6)
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/SlideManage/Binding")
    fun bindingPatternWithDevice(
        @Header("userid") userId: String,
        @Header("sid") sId: String,
        @Body request: PatternBindingRequest
    ): Single<PatternBindingResponse>

    // 移除綁定裝置 (API 6)
    @POST("/elibomApi/WebService/AIO6/SlideManage/Device/Binding/Remove")
    @Headers("Ekey:mobile")
    fun removeBindingDevice(
        @Header("userid") userid: String,
        @Header("sid") sid: String,
        @Body request: RemoveBindingRequest
    ): Observable<RemoveBindingResponse>

    /**
     * The sid header is filled from the parameter named uniqueId. When lang is omitted,
     * AppCtrlUtils.appCtrlGetLanguage() is evaluated at each call rather than once. The reply,
     * GetSessionResponse, is the type QrCodeLoginHolder carries.
     */
    @GET("/elibomApi/WebService/AIO6/UserManage/GetSession")
    @Headers("Ekey:mobile")
    fun getSession(
        @Header("userid") userid: String,
        @Header("sid") uniqueId: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<GetSessionResponse>

    // 解除裝置綁定 (API 6)
    @POST("/elibomApi/WebService/SlideManage/Device/Binding/Disable")
    @Headers("Ekey:mobile")
    fun disablePattern(
        @Header("userid") userid: String,
        @Header("sid") sid: String,
        @Body request: PatternDisableRequest
    ): Observable<PatternDisableResponse>

    // 取得esb+Info (API 6)
    @GET("/elibomApi/WebService/AIO6/AIOApp/EsbPlusInfo")
    @Headers("Ekey:mobile")
    fun fetchEsbPlusInfo(@Query("levelID") levelID: Int): Single<EsbPlusInfoResponse>

    // 取得APP資訊
    @GET("/elibomApi/WebService/AIO6/UserManage/GetAppInfo")
    @Headers("Ekey:mobile")
    fun getAppInfo(@QueryMap params: Map<String, String>): Observable<AppInfoResponse>
}
