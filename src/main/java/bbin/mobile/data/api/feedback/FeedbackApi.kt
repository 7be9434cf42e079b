/*
 * Retrofit endpoints for reading and sending user feedback, each returning an RxJava Single. Every
 * call sends the fixed Ekey header plus the caller's userid and sid headers. The GET calls also
 * add a lang query that defaults to AppCtrlUtils.appCtrlGetLanguage(), evaluated on each call. The
 * two POST calls send a request object as the body. getMyFeedbackContent additionally takes an id
 * query that selects one item.
 */
package bbin.mobile.data.api.feedback

import io.reactivex.Single
import bbin.mobile.extension.utils.AppCtrlUtils
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedbackApi {

    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/FeedbackInfo")
    fun getFeedBackInfo(
        @Header("userid") userid: String,
        @Header("sid") sid: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Single<FeedBackInfoResponse>

    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/MyFeedback")
    fun getMyFeedback(
        @Header("userid") userid: String,
        @Header("sid") sid: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Single<MyFeedBackResponse>

    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/MyFeedbackContent")
    fun getMyFeedbackContent(
        @Header("userid") userid: String,
        @Header("sid") sid: String,
        @Query("id") id: String,
        @Query("lang") lang: String = AppCtrlUtils.appCtrlGetLanguage()
    ): Single<MyFeedBackContentResponse>

    /**
     * The reply is typed as Any, so callers get no model class for its body.
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/SendFeedback")
    fun sendFeedback(
        @Header("userid") userid: String,
        @Header("sid") sid: String,
        @Body request: SendFeedBackRequest
    ): Single<Any>

    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/SendMyFeedback")
    fun sendMyFeedback(
        @Header("userid") userid: String,
        @Header("sid") sid: String,
        @Body request: SendMyFeedBackRequest
    ): Single<Any>
}
