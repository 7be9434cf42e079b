/*
 * Declares the Retrofit endpoints the lobby uses: maintenance checks, activity and promotion
 * feeds, casino menus, banners and rankings, game and sport links, one-time sessions, independent
 * domains and the block-chain area. Every method sends the fixed header Ekey:mobile, and all of
 * them except getChessMenu also send the caller's userid and sid headers. Defaults for lang and
 * domain are Kotlin default arguments. When a Kotlin caller omits them, they are evaluated on each
 * call, so the current app language and base or web URL are read at that moment. Retrofit itself
 * never sees these defaults.
 */
package bbin.mobile.data.api.lobby

import app.di.AppConfig
import bbin.mobile.data.source.local.independent.IndependentEntity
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

interface LobbyApi {

    /**
     * 偵測系統維護
     * */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetMaintainInfo")
    fun getMaintainInfo(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        // 遊戲代碼
        @Query("code") code: Int,

        @Query("lang") lang:String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<MaintainResponse>

    /**
     * 取得遊戲最新訊息
     * */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetActivity")
    fun getActivity(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        // 遊戲代碼
        @Query("gameKind") gameKind: String,
        @Query("lang") lang:String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<ActivityListResponse>

    /**
     * This is the batch form of getActivity. Retrofit repeats the gameKind[] parameter once for
     * each list element, so listOf("3","5") becomes gameKind[]=3&gameKind[]=5. An empty list sends
     * no gameKind[] parameter at all.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetAllActivity")
    fun getAllActivity(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("gameKind[]") gameKind:List<String>,
        @Query("lang") lang:String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<ActivityListResponse>

    // 取得 VR 彩票連結
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/VRLotteryLink")
    fun getVRLotteryURL(
        @Header("userid") userId: String,
        @Header("sid") sid: String,

        @Query("lang") lang:String =AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<VRLotteryResponse>

    /**
     * 體育賽事連結
     * */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/ESportsLink")
    fun getESportsURL(
        @Header("userid") userId: String,
        @Header("sid") sid: String,

        @Query("lang") lang:String =AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<ESSportResponse>

    /**
     * The caller supplies every query parameter through params, and each entry becomes one query
     * pair. No lang or domain default is added here, so any key the caller leaves out is simply
     * not sent.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetProductList")
    fun getProductList(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @QueryMap params: Map<String, String>
    ): Observable<ProductListResponse>

    /**
     * 娛樂城 banner
     * */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetCasinoCarousel")
    fun getCasinoCarousel(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("domain") domain: String =  AppConfig.getBaseUrl(),
        @Query("lang") lang:String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<CasinoCarouselResponse>

    /**
     * 娛樂城遊戲大廳
     * */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetCasinoCategory")
    fun getCasinoCategory(
        @Header("userid") userId: String,
        @Header("Sid") sid: String,
        @Query("domain") domain:String = AppConfig.getBaseUrl(),
        @Query("lang") lang:String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<CasinoCategoryResponse>

    /**
     * NEW BB 連結
     * */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/NewBBLink")
    fun getNewBBURL(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<NewBBResponese>

    /**
     * 取得遊戲連結
     * */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/Link")
    fun getGameLinkUrl(
        @Header("userid") userID:String,
        @Header("sid") sid:String,
        @QueryMap params:Map<String,String>
    ):Single<String>

    /**
     * POSTs the serialized request as the body. userid and sid may be null, and Retrofit leaves
     * off any header whose value is null. The reply is delivered as a String rather than as a
     * response class.
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/CreateOneTimeSession")
    fun getOneTimeSession(
        @Header("userid") userID: String?,
        @Header("sid") sid: String?,
        @Body request: OneTimeSessionRequest
    ): Single<String>

    // 遊戲分類選單
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetCasinoMenu")
    fun getCasinoMenu(
        @Header("userid") userId: String,
        @Header("sid") sid: String,

        @Query("gameKind") gameKind:String,
        @Query("lang") lang:String = AppCtrlUtils.appCtrlGetLanguage(),
        @Query("platform")platform:String = "1"
    ): Observable<CasinoOrderResponse>

    // 遊戲推薦新圖
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetCasinoMenuRecommend")
    fun getCasinoMenuRecommend(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("domain") domain:String = AppConfig.getBaseUrl(),
        @Query("lang") lang:String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<RecommendResponse>

    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/UserManage/SunPlusURL")
    @JvmSuppressWildcards
    fun getSunPlusURL(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: SpSportRequest,
    ): Observable<SpSportResponse>

    /**
     * Casino Pre Activity
     * */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/CasinoPreActivity")
    fun getCasinoPreActivity(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<PreActivityListResponse>

    // 發送預告活動提醒
    @Headers("Ekey:mobile")
    @JvmSuppressWildcards
    @POST("/elibomApi/WebService/AIO6/GameManage/CasinoPreActivityRemind")
    fun sendPreActivityRemind(
        @Header("userid") userID: String,
        @Header("sid") sid: String,
        @Body request: PreActivityRemindRequest
    ): Observable<PreActivityRemindResponse>

    /**
     * This is the only endpoint here without userid and sid headers. Every query value, including
     * the language, must be placed in params by the caller. The result reuses CasinoOrderResponse,
     * the same type getCasinoMenu returns.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetChessMenu")
    fun getChessMenu(
        @QueryMap params: Map<String,String>
    ):Observable<CasinoOrderResponse>

    /**
     * Requests GetBBCasinoRank. domain and lang default to the base URL and the current app
     * language.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetBBCasinoRank")
    fun getBBActivity(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("domain") domain: String = AppConfig.getBaseUrl(),
        @Query("lang") lang:String = AppCtrlUtils.appCtrlGetLanguage()
    ): Observable<BBActivityResponse>

    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetGameBusinessSid")
    fun getGameBusinessSid(
        @Header("userid") userID:String,
        @Header("sid") sid:String,
        @Query("gameKind") gameKind:String,
        @Query("gameType") gameType: String? = null,
        @Query("domain") domain:String = AppConfig.getWebUrl()
    ): Single<GameBusinessSidResponse>

    /**
     * Returns IndependentEntity directly as the body rather than the IndependentResponse envelope.
     * lobby and domainCode are required and have no defaults.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetIndependent")
    fun getIndependent(
        @Header("userid") userID:String,
        @Header("sid") sid:String,
        @Query("lobby") lobby:String,
        @Query("domainCode") domainCode:String
    ):Observable<IndependentEntity>

    /**
     * Sends the same query as getIndependent to the V2 path, but emits once as a Single carrying
     * an IndependentListResponse of domain strings.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/GetIndependentV2")
    fun getIndependentV2(
        @Header("userid") userID:String,
        @Header("sid") sid:String,
        @Query("lobby") lobby:String,
        @Query("domainCode") domainCode:String
    ):Single<IndependentListResponse>

    /**
     * Besides the headers, only lang is sent, and it defaults to the current app language.
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/GameManage/BlockChainArea")
    fun getBlockChain(
        @Header("userid") userID:String,
        @Header("sid") sid:String,
        @Query("lang") lang:String = AppCtrlUtils.appCtrlGetLanguage()
    ): Single<BlockChainResponse>

}
