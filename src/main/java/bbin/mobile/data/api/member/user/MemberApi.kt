/*
 * Declares the Retrofit endpoints for member account work: profile and common info, webview links,
 * login log, bank setup check, nickname, birthday, login and withdrawal passwords, mail
 * validation, avatar, bound devices and draw-password existence. Retrofit builds the
 * implementation from these annotations. Each call returns an RxJava Observable or Single, and
 * with the RxJava call adapter the HTTP request is made only when that stream is subscribed.
 * Request bodies are the data classes beside this file, serialized to JSON, and replies are parsed
 * into the matching response classes. Callers supply the userid and sid header values for every
 * method except getMemberWebviewUrl.
 */
package bbin.mobile.data.api.member.user

import io.reactivex.Observable
import io.reactivex.Single
import bbin.mobile.extension.utils.AppCtrlUtils
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Every method carries the fixed header Ekey:mobile. Where lang has a default,
 * AppCtrlUtils.appCtrlGetLanguage() is evaluated on each call that omits it, so a language change
 * takes effect on the next request. In getLoginLog, the sort and order lists each produce one
 * sort[] or order[] query pair per element, in list order: listOf(a, b) gives two sort[] pairs, a
 * then b, and an empty list adds none. getMemberBankSet sends ReadTimeout and ConnectTimeout as
 * ordinary headers, with the strings 120000 and 30000 unless the caller passes others.
 * setUserAvatar posts the given parts as one multipart body, in list order.
 */
interface MemberApi {

    /**
     * 取得會員資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/GetUserInfo")
    fun getUserInfo(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<MemberResponse>

    /**
     * 取得會員相關網址
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/GetWebviewUrl")
    fun getMemberWebviewUrl(): Observable<MemberUrlResponse>

    /**
     * 移除綁定裝置
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/SlideManage/Binding/Remove")
    fun deleteUserDevice(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Body request: DeleteUserDeviceRequest
    ): Observable<DeleteUserDeviceResponse>

    /**
     * 修改裝置名稱
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/SlideManage/Device/Edit")
    fun editUserDevice(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Body request: EditDeviceNameRequest
    ): Observable<EditDeviceNameResponse>

    /**
     * 取得共用資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/GetCommonInfo")
    fun getCommonInfo(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Single<CommonInfoResponse>

    /**
     * 修改登入密碼
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/Login/EditPwd")
    fun editPwd(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Body request: EditPwdRequest
    ): Observable<EditPwdResponse>

    /**
     * 取得會員登入紀錄
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/LoginLog")
    fun getLoginLog(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Query("sort[]") sort: List<String>,
        @Query("order[]") order: List<String>,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<LoginLogResponse>

    /**
     * 取得會員銀行資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/BankManage/CheckBankSet")
    fun getMemberBankSet(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Header("ReadTimeout") ReadTimeout: String = "120000",
        @Header("ConnectTimeout") ConnectTimeout: String = "30000"
    ): Observable<CheckBankSetResponse>

    /**
     * 設定會員暱稱
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/Nickname")
    fun setNickname(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Body request: NicknameRequest
    ): Observable<NicknameResponse>

    /**
     * 設定會員生日
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/SetBirthday")
    fun setBirthday(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Body request: SetBirthdayRequest
    ): Single<SetBirthdayResponse>

    /**
     * 修改會員提款密碼
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/Withdraw/ModifyPwd")
    fun modifyPwd(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Body request: ModifyPwdRequest
    ): Observable<ModifyPwdResponse>

    /**
     * 寄信
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/SendMailValidation")
    fun sendMail(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Body request: EMailRequest
    ): Observable<MemberResponse.MailStatus>

    /**
     * 取得會員圖片資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/GetUserAvatar")
    fun getUserAvatarInfo(
        @Header("userid") userID: String,
        @Header("sid") sID: String
    ): Observable<UserAvatarResponse>

    /**
     * 取得綁定手機資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/SlideManage/User/Devices")
    fun getUserDevice(
        @Header("userid") userID: String,
        @Header("sid") sID: String
    ): Observable<UserDeviceResponse>

    /**
     * 設定會員圖片
     */
    @Headers("Ekey:mobile")
    @Multipart
    @POST("/elibomApi/WebService/AIO6/UserManage/SetUserAvatar")
    fun setUserAvatar(
        @Header("userid") userID: String,
        @Header("sid") sID: String,
        @Part parts: List<MultipartBody.Part>
    ): Observable<UserAvatarResponse>

    /**
     * 取得繪圖密碼是否存在
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DrawPassword/Existence")
    fun getExistence(
        @Header("userid") userID: String,
        @Header("sid") sID: String
    ): Observable<ExistenceResponse>
}
