/*
 * Declares the push-notification endpoints as a Retrofit interface, each returning an RxJava
 * Observable. Every call sends the fixed Ekey header plus the caller's userid and sid headers.
 * Update posts a PushRequest and Stop posts a PushStopRequest; both give Observable<Any>, so
 * callers get no typed result. Setting is one path used two ways: POST with a PushSettingRequest
 * saves settings and GET reads them, both returning PushSettingResponse. The system switch is read
 * from a separate UserManage path.
 */
package bbin.mobile.data.api.push

import io.reactivex.Observable
import bbin.mobile.data.source.local.basic.PushSwitchEntity
import retrofit2.http.Headers
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit builds the implementation. Each path starts with "/", so it resolves against the host
 * of the base URL, and any path segment in that base URL is dropped.
 */
interface PushApi {

    /**
     * 推送訊息更新
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/Push/Update")
    fun updatePush(
        @Header("userid") userId: String, @Header("sid") sessionId: String
        , @Body request: PushRequest): Observable<Any>

    /**
     * 暫停推送
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/Push/Stop")
    fun stopPush(
        @Header("userid") userId: String, @Header("sid") sessionId: String
        , @Body request: PushStopRequest): Observable<Any>

    /**
     * 設置推送
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/Push/Setting")
    fun setPush(
        @Header("userid") userId: String, @Header("sid") sessionId: String
        , @Body request: PushSettingRequest): Observable<PushSettingResponse>

    /**
     * 取得推送狀態設定
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/Push/Setting")
    fun getPushSetting(
        @Header("userid") userId: String, @Header("sid") sessionId: String
    ): Observable<PushSettingResponse>


    /**
     * 取得系統推送狀態
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/PushSwitch")
    fun getSwitch(
        @Header("userid") userId: String, @Header("sid") sessionId: String
    ): Observable<PushSwitchEntity>

}
