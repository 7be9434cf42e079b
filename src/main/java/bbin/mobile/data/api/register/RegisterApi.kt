package bbin.mobile.data.api.register

import io.reactivex.Observable
import io.reactivex.Single

import bbin.mobile.extension.utils.AppCtrlUtils

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 注册 API
 */
interface RegisterApi {

    /**
     * 域名列表
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/EsbPlus/DomainList")
    fun getEsbPlusDomainList(
        @Query("monitor") monitor: String = "y"
    ): Single<MutableList<String>>

    /**
     * 取得验证码
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/Verifycode")
    fun verifyCode(): Observable<VerifyCodeResponse>

    /**
     * 注册初始化
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/RegisterUserInit")
    fun getRegisterUserInit(
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<RegisterInitResponse>

    /**
     * 检验 CGPay
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/DepositManage/CGPay/Check")
    fun checkCGPay(@Body checkCGPayRequest: CheckCGPayRequest): Single<CheckCGPayResponse>

    /**
     * 取得图形验证码
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/Securimage")
    fun securImage(@Body registerInitRequest: RegisterInitRequest): Observable<SecurimageResponse>

    /**
     * 检验推荐人 id
     */
    @GET("/elibomApi/WebService/AIO6/UserManage/RegisterCheckIntr")
    @Headers("Ekey:mobile")
    fun checkIntr(
        @Query("intr") intr: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<CheckResponse>

    /**
     * 检验用户账户
     */
    @GET("/elibomApi/WebService/AIO6/UserManage/RegisterUserAccount")
    @Headers("Ekey:mobile")
    fun checkUserAccount(
        @Query("account") account: String,
        @Query("k") k: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<CheckResponse>

    /**
     * 检验昵称
     */
    @GET("/elibomApi/WebService/AIO6/UserManage/CheckNickName")
    @Headers("Ekey:mobile")
    fun checkNickName(
        @Query("nickName") nickName: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<CheckResponse>


    /**
     * 重發認證信
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/MailCheckResend")
    fun mailCheckResend(@Body mailRequest: MailRequest): Observable<CheckResponse>

    /**
     * 检验注册资料
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/CheckRegisterData")
    fun checkRegisterData(@Body checkRegisterDataRequest: CheckRegisterDataRequest): Observable<CheckRegisterDataResponse>

    /**
     * 注册
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/Register")
    fun register(@Body userRegisterRequest: UserRegisterRequest): Observable<UserRegisterResponse>
}
