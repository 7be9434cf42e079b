/*
 * Declares the Retrofit calls for news, user messages and personal message threads. Every call
 * sends the fixed Ekey: mobile header plus the userid and sid headers passed in, and results come
 * back as RxJava streams: Single for most calls and Observable for the delete call. Where lang is
 * a query parameter, Kotlin evaluates its default, AppCtrlUtils.appCtrlGetLanguage(), on each
 * call, so a language change applies to the next request.
 */
package bbin.mobile.data.api.message

import io.reactivex.Observable
import io.reactivex.Single
import bbin.mobile.data.api.feedback.MyFeedBackContentResponse
import bbin.mobile.extension.utils.AppCtrlUtils
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The two news calls page with current_page, while getPersonalAsk pages with page and pageCount.
 * getPersonalAskDetail parses into the feedback package's MyFeedBackContentResponse.
 */
interface MessageApi {

    /*
      取得消息內容
      */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetLatestNews")
    fun getLatestNews(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("current_page") currentPage: Int,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Single<NewsResponse>


    /*
       取得消息內容
       */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetOldNews")
    fun getOldNews(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("current_page") currentPage: Int,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Single<NewsResponse>


    /*
    刪除消息
    */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/DeleteUserMsg2")
    fun deleteUserMsg(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: UserMsgDeleteRequest
    ): Observable<UserMsgDeleteResponse>

    /**
     * nodetail goes out as a query flag; MsgDetailRequest holds the same pair of values, with
     * nodetail defaulting to false.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/GetUserMsgDetail")
    fun getUserMsgDetail(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("nodetail") nodetail: Boolean,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Single<UserMsgResponse>

    /*
    獲取個人訊息
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/PersonalMsg")
    fun getPersonalAsk(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("page") page: Int,
        @Query("pageCount") pageCount: Int,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Single<PersonalAskResponse>

    /*
    獲取個人訊息內容
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/PersonalMsgContent")
    fun getPersonalAskDetail(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("id") id: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Single<MyFeedBackContentResponse>


    /**
     * Returns Single<Any>, so the reply body is parsed without a typed model and callers get no
     * named fields.
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/ReplyPersonalMsg")
    fun replyPersonalMsg(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: ReplyPersonalMsgRequest
    ): Single<Any>


    /**
     * Uses the same ReplyPersonalMsgRequest body as replyPersonalMsg but posts to a different
     * endpoint.
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/SendPersonalMsg")
    fun sendPersonalAsk(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: ReplyPersonalMsgRequest
    ): Single<Any>


    /**
     * Sends a status change for personal messages; the untyped result mostly signals success or
     * failure.
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/ChangMemMsgStatus")
    fun setPersonalMsgRead(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: PersonalMsgReadRequest
    ): Single<Any>


}
