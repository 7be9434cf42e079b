/*
 * Declares the lobby data contract as an interface, so callers depend on it while an
 * implementation supplies the data. Most methods take a user ID and sid and return RxJava streams.
 * A Single gives exactly one result or an error, an Observable may emit more than once, and
 * Flowable or LiveData serve callers that keep watching a changing list. A few methods return
 * plain values, so they finish on the calling thread before returning. The interface sets no order
 * in which its methods must be called.
 */
package app.lobby

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import androidx.lifecycle.LiveData

import bbin.mobile.data.api.lobby.ActivityListResponse
import bbin.mobile.data.api.lobby.BlockChainResponse
import bbin.mobile.data.api.lobby.CasinoOrderRequest
import bbin.mobile.data.api.lobby.CasinoOrderResponse
import bbin.mobile.data.api.lobby.ESSportResponse
import bbin.mobile.data.api.lobby.GameBusinessSidResponse
import bbin.mobile.data.api.lobby.GameLinkRequest
import bbin.mobile.data.api.lobby.MaintainResponse
import bbin.mobile.data.api.lobby.NewBBResponese
import bbin.mobile.data.api.lobby.OneTimeSessionRequest
import bbin.mobile.data.api.lobby.PreActivityRemindResponse
import bbin.mobile.data.api.lobby.ProductListRequest
import bbin.mobile.data.api.lobby.SpSportRequest
import bbin.mobile.data.api.lobby.VRLotteryResponse
import bbin.mobile.data.source.local.activity.BBActivityEntity
import bbin.mobile.data.source.local.activity.PreActivityEntity
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import bbin.mobile.data.source.local.independent.IndependentEntity
import bbin.mobile.data.source.local.lobby.ProductListEntity
import bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedEntity
import bbin.mobile.data.source.local.recommend.RecommendEntity

interface LobbyRepository {
    /**
     * Takes no user or session arguments and returns nothing, so callers get no signal of
     * completion or failure.
     */
    fun clearCache()

    fun fetchBBActivity(): Observable<BBActivityEntity>

    fun fetchEsSport(userID: String, sid: String): Observable<ESSportResponse>

    fun fetchBlockChain(userID: String, sid: String): Single<BlockChainResponse>

    fun fetchVRLottery(userID: String, sid: String): Observable<VRLotteryResponse>

    /**
     * Unlike fetchActivityList, this takes no user ID, so its result is not keyed to any user even
     * though it has the same element type.
     */
    fun fetchLocalActivities(): Observable<List<ActivityListResponse.ActivityEntity>>

    fun fetchActivityList(userID: String): Observable<List<ActivityListResponse.ActivityEntity>>

    fun fetchNewBB(userID: String, sid: String): Observable<NewBBResponese>

    fun getGameBusinessSid(
        userID: String,
        sid: String,
        sidType: String,
        sidValue: String
    ): Single<GameBusinessSidResponse>

    fun getSpSportUrl(userID: String, sid: String, request: SpSportRequest): Observable<String>

    fun checkMaintain(userID: String, sid: String, requestType: Int): Observable<MaintainResponse>

    fun fetchPreActivities(): Observable<MutableList<PreActivityEntity>>

    fun checkPreActivityRemind(
        userID: String,
        sid: String,
        preActivityID: Int
    ): Observable<PreActivityRemindResponse>

    fun getOneTimeSession(userID: String, sid: String, request: OneTimeSessionRequest): Single<String>

    fun getRecommendList(userID: String, sid: String): Observable<List<RecommendEntity>>

    /**
     * Returns LiveData, which delivers updates only to observers with an active lifecycle;
     * getProductListByFlowable gives the same list type as an RxJava Flowable.
     */
    fun getProductList(userID: String, sid: String): LiveData<List<ProductListEntity>>

    fun getProductListByFlowable(userID: String, sid: String): Flowable<List<ProductListEntity>>

    /**
     * Returns one ProductListEntity directly rather than a stream, so the caller's thread waits
     * for the result, and it is declared non-null.
     */
    fun getOrderByProductList(userID: String, sid: String): ProductListEntity

    fun updateProductList(userID: String, sid: String, request: ProductListRequest): Single<List<Long>>

    fun insertBBActivity2(userID: String, sid: String): Observable<Long>

    fun deleteProductList(userID: String, sid: String): Single<List<Long>>

    fun insertRecommend(userID: String, sid: String): Single<Long>

    fun deleteRecommends(userID: String, sid: String): Single<List<Long>>

    fun getGameLink(userID: String, sid: String, request: GameLinkRequest): Single<String>

    fun submitCasinoOrder(userID: String, sid: String, request: CasinoOrderRequest): Single<List<Long>>

    fun getCasinoOrders(userID: String, sid: String): Single<List<CasinoOrderResponse.CasinoOrderEntity>>

    fun removeCasinoOrders(userID: String, sid: String): Single<List<Long>>

    fun observeRecommends(userID: String, sid: String): LiveData<List<RecommendEntity>>

    fun saveCasinoOrder(userID: String, sid: String, orderID: String): Single<Long>

    fun observeCasinoCategories(userID: String): LiveData<List<CasinoCategoryEntity>>

    fun fetchCasinoOrder(userID: String, sid: String, orderID: String): Single<CasinoOrderResponse.CasinoOrderEntity>

    /**
     * Takes a list of keys, yet its Single emits exactly one String or an error rather than one
     * value per key.
     */
    fun fetchGameUrls(cacheKey: List<String>): Single<String>

    fun saveProductCodes(userID: String, sid: String, codes: List<String>): Single<List<Long>>

    /**
     * Direct counterpart to fetchCasinoOrder with the same parameters; it returns the entity
     * itself, declared non-null, instead of a Single.
     */
    fun findCasinoOrder(userID: String, sid: String, orderID: String): CasinoOrderResponse.CasinoOrderEntity

    fun insertRecentlyPlayed(recentlyPlayed: RecentlyPlayedEntity): Observable<Long>

    /**
     * Keyed by user ID alone, with no sid; the Flowable can emit a new list more than once.
     */
    fun getRecentlyPlayed(userID: String): Flowable<List<RecentlyPlayedEntity>>

    fun fetchIndependent(userID: String): Single<IndependentEntity>

    /**
     * Direct, non-stream form of fetchIndependent, likewise keyed by user ID only.
     */
    fun getDirectIndependent(userID: String): IndependentEntity
}
