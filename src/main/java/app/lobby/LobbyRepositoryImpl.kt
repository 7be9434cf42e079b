/*
 * Connects the lobby network API, built on RxJava 2, to the local DAOs and preference data. Most
 * refresh methods follow one path: fetch from lobbyApi, expand the response into items with the
 * nested Function objects, stamp each item with the current domain code or request fields, clear
 * the old rows, then insert and return the DAO's insert result. Read methods hand back the DAO's
 * LiveData, Flowable, Observable or Single as it is. Several refreshes skip the network when
 * sharedSource.isApiHallGroup is set and return placeholder values. Casino order game groups are
 * flattened into one "@" and "," string when saved and split back by toCasinoOrderResponse when
 * read.
 */
package app.lobby

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.merge
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.LiveData
import app.di.AppConfig
import bbin.mobile.data.api.lobby.ActivityListResponse
import bbin.mobile.data.api.lobby.BBActivityResponse
import bbin.mobile.data.api.lobby.BlockChainResponse
import bbin.mobile.data.api.lobby.CasinoCarouselResponse
import bbin.mobile.data.api.lobby.CasinoCategoryResponse
import bbin.mobile.data.api.lobby.CasinoOrderRequest
import bbin.mobile.data.api.lobby.CasinoOrderResponse
import bbin.mobile.data.api.lobby.ESSportResponse
import bbin.mobile.data.api.lobby.GameBusinessSidResponse
import bbin.mobile.data.api.lobby.GameLinkRequest
import bbin.mobile.data.api.lobby.IndependentListResponse
import bbin.mobile.data.api.lobby.LobbyApi
import bbin.mobile.data.api.lobby.MaintainResponse
import bbin.mobile.data.api.lobby.NewBBResponese
import bbin.mobile.data.api.lobby.OneTimeSessionRequest
import bbin.mobile.data.api.lobby.PreActivityListResponse
import bbin.mobile.data.api.lobby.PreActivityRemindRequest
import bbin.mobile.data.api.lobby.PreActivityRemindResponse
import bbin.mobile.data.api.lobby.ProductListRequest
import bbin.mobile.data.api.lobby.ProductListResponse
import bbin.mobile.data.api.lobby.RecommendResponse
import bbin.mobile.data.api.lobby.SpSportRequest
import bbin.mobile.data.api.lobby.SpSportResponse
import bbin.mobile.data.api.lobby.VRLotteryResponse
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.activity.ActivityDao
import bbin.mobile.data.source.local.activity.ActivityEntity
import bbin.mobile.data.source.local.activity.BBActivityDao
import bbin.mobile.data.source.local.activity.BBActivityEntity
import bbin.mobile.data.source.local.activity.PreActivityDao
import bbin.mobile.data.source.local.activity.PreActivityEntity
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryDao
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import bbin.mobile.data.source.local.casinosort.CasinoOrderDao
import bbin.mobile.data.source.local.casinosort.CasinoOrderEntity
import bbin.mobile.data.source.local.independent.IndependentDao
import bbin.mobile.data.source.local.independent.IndependentEntity
import bbin.mobile.data.source.local.lobby.ProductListDao
import bbin.mobile.data.source.local.lobby.ProductListEntity
import bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedDao
import bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedEntity
import bbin.mobile.data.source.local.recommend.RecommendDao
import bbin.mobile.data.source.local.recommend.RecommendEntity
import timber.log.Timber
import java.net.HttpURLConnection
import java.net.URL

/**
 * Holds no mutable state besides the DAOs and sharedSource. AppConfig.getDomainCode() is read each
 * time a step runs, so rows are tagged with the domain code current at that moment, not at
 * construction.
 */
class LobbyRepositoryImpl(
    private val lobbyApi: LobbyApi,
    private val productListDao: ProductListDao,
    private val casinoCategoryDao: CasinoCategoryDao,
    private val independentDao: IndependentDao,
    private val recommendDao: RecommendDao,
    private val casinoOrderDao: CasinoOrderDao,
    private val recentlyPlayedDao: RecentlyPlayedDao,
    private val activityDao: ActivityDao,
    private val bbActivityDao: BBActivityDao,
    private val sharedSource: SharedPreferenceDataSource,
    private val preActivityDao: PreActivityDao
) : LobbyRepository {
    /**
     * Used with flatMap in updateProductList to turn each response into a stream of its data
     * entities.
     */
    private val mapper = object : Function<ProductListResponse, ObservableSource<out ProductListEntity>> {
        override fun apply(it: ProductListResponse) = Observable.fromIterable(it.data)
    }

    /**
     * If the API call fails, nothing is deleted or inserted. Old rows for this domain code and
     * product type are deleted in doOnSuccess, which runs before the insert in the following
     * flatMap. An empty response still clears those rows and then inserts an empty list.
     */
    override fun updateProductList(userID: String, sid: String, request: ProductListRequest): Single<List<Long>> {
        val params = mapOf("productType" to request.productType, "lang" to request.lang, "domain" to request.domain)
        return lobbyApi.getProductList(userID, sid, params).flatMap(mapper)
            .map { productListEntity ->
                productListEntity.apply {
                    // gameTag is productType followed by gameType, e.g. productType "3" and
                    // gameType "1001" give "31001".
                    gameTag = request.productType + gameType
                    productType = request.productType
                    domainCode = request.domainCode
                    if (iconPathUrl.isEmpty()) iconPathUrl = ""
                    // The fallback drops the last three characters of gameType, e.g. "30001" gives
                    // "30". A gameType shorter than three characters makes substring throw, which
                    // fails the Single before the delete runs.
                    if (gameKind.isNullOrEmpty()) gameKind = gameType.substring(0, gameType.length - 3)
                }
            }.toList().doOnSuccess { productListDao.delKindByDomainCode(request.domainCode, request.productType) }
            .flatMap { productListDao.insertProductList(it) }
    }

    override fun observeCasinoCategories(domainCode: String): LiveData<List<CasinoCategoryEntity>> =
        casinoCategoryDao.getCasinoCategory(domainCode)

    /**
     * The returned Observable emits whatever insertBBActivity returns for each entity stored.
     */
    override fun insertBBActivity2(userID: String, sid: String): Observable<Long> {
        // && binds tighter than ||, so isApiHallGroup alone takes the offline branch, while a test
        // account needs a userID other than "guest". That branch stores a blank BBActivityResponse
        // under the current domain code without calling the API.
        return if ((sharedSource.userData.isTestAcc && userID != "guest") || sharedSource.isApiHallGroup) {
            bbActivityDao.insertBBActivity(
                BBActivityEntity(
                    AppConfig.getDomainCode(),
                    BBActivityResponse("", "", "", "", 0, "", emptyList())
                )
            ).toObservable()
        } else {
            lobbyApi.getBBActivity(userID, sid).map(BbActivityMapper)
                .flatMap { bbActivityDao.insertBBActivity(it).toObservable() }
        }
    }

    /**
     * Reads the same query as getProductListByFlowable, as LiveData instead of a Flowable.
     */
    override fun getProductList(domainCode: String, gameKind: String): LiveData<List<ProductListEntity>> =
        productListDao.getProductList(domainCode, gameKind)

    override fun getProductListByFlowable(
        domainCode: String,
        gameKind: String
    ): Flowable<List<ProductListEntity>> =
        productListDao.getProductListByFlowable(domainCode, gameKind)

    /**
     * Pairs the response with the domain code read at mapping time, which is the code
     * fetchBBActivity later reads by.
     */
    object BbActivityMapper : Function<BBActivityResponse, BBActivityEntity> {
        override fun apply(it: BBActivityResponse) = BBActivityEntity(AppConfig.getDomainCode(), it)
    }

    /**
     * Each response first deletes the domain's categories, then yields its category Data items.
     * Each item gets a title row, and its games are tagged with that category. The shared local
     * variables depend on CategoryGameListMapper being synchronous: a category's games pass the
     * doOnNext below before the next category's map overwrites the variables. Deletion and title
     * rows happen as items pass, but game rows are written only once the whole stream completes.
     */
    override fun deleteProductList(userID: String, sid: String): Single<List<Long>> {
        // The current category's fields are kept here so the games that follow it can be tagged with them.
        var categoryName = ""
        var sort = ""
        var type = ""
        return lobbyApi.getCasinoCategory(userID, sid)
            .doOnNext { casinoCategoryDao.deleteCasinoCategory(AppConfig.getDomainCode()) }
            .flatMap(CasinoCategoryResponseMapper)
            .map { data ->
                categoryName = data.categoryName
                sort = data.sort
                type = data.type
                data
            }.doOnNext {
                // The title id joins the three fields, e.g. categoryName "Hot", sort "1" and type
                // "2" give "Hot12". The remaining fields are blank strings and the last argument
                // is true.
                val id = categoryName + sort + type
                casinoCategoryDao.insertCasinoCategoryTitle(
                    CasinoCategoryEntity(
                        id, AppConfig.getDomainCode(), type, sort, categoryName,
                        "", "", "", "", "", "", "", true
                    )
                )
            }.flatMap(CategoryGameListMapper)
            .doOnNext { casinoCategoryEntity ->
                casinoCategoryEntity.tag = categoryName + sort + type + casinoCategoryEntity.gameType
                casinoCategoryEntity.domainCode = AppConfig.getDomainCode()
                casinoCategoryEntity.type = type
                casinoCategoryEntity.sort = sort
                casinoCategoryEntity.categoryName = categoryName
            }
            .toList()
            .flatMap { casinoCategoryDao.insertCasinoCategory(it) }
    }

    /**
     * The result is the number of carousel items handled, not an insert result. Each item is
     * inserted one at a time inside doOnNext. An empty response still deletes the "Carousel" rows
     * for the domain and yields 0.
     */
    override fun insertRecommend(userID: String, sid: String): Single<Long> {
        // With isApiHallGroup set, no call is made and 0 is returned.
        if (sharedSource.isApiHallGroup) return Single.just(0L)
        val category = "Carousel"
        return lobbyApi.getCasinoCarousel(userID, sid)
            .doOnNext { recommendDao.deleteCasinoCarouselList(category, AppConfig.getDomainCode()) }
            .flatMap(CasinoCarouselMapper)
            .doOnNext { recommendEntity ->
                recommendEntity.apply {
                    this.category = category
                    domainCode = AppConfig.getDomainCode()
                }
                recommendDao.insertCasinoCarouselList(recommendEntity)
            }
            .toList().map { it.size.toLong() }

    }

    /**
     * The response is itself iterable over its Data items, so it is expanded directly.
     */
    object CasinoCategoryResponseMapper : Function<CasinoCategoryResponse, ObservableSource<out CasinoCategoryResponse.Data>> {
        override fun apply(it: CasinoCategoryResponse) = Observable.fromIterable(it)
    }

    override fun fetchBlockChain(userID: String, sid: String): Single<BlockChainResponse> =
        lobbyApi.getBlockChain(userID, sid)

    object CasinoCarouselMapper :
        Function<CasinoCarouselResponse, ObservableSource<out RecommendEntity>> {
        override fun apply(it: CasinoCarouselResponse) = Observable.fromIterable(it)
    }

    /**
     * Expands one category into its game entities. These are synchronous streams, which the
     * category tagging in deleteProductList depends on.
     */
    object CategoryGameListMapper :
        Function<CasinoCategoryResponse.Data, ObservableSource<out CasinoCategoryEntity>> {
        override fun apply(it: CasinoCategoryResponse.Data) = Observable.fromIterable(it.gameList)
    }

    /**
     * Same query as getRecommendList, as LiveData instead of an Observable.
     */
    override fun observeRecommends(category: String, gameHall: String): LiveData<List<RecommendEntity>> =
        recommendDao.getCarouselList(category, gameHall)

    override fun getRecommendList(category: String, gameHall: String): Observable<List<RecommendEntity>> =
        recommendDao.getRecommendList(category, gameHall)

    /**
     * Fetches the pre-activity list and collects it all before touching the table. deleteAll and
     * the insert run only after the fetch succeeds, so the table is replaced as a whole.
     */
    override fun deleteRecommends(userID: String, sid: String): Single<List<Long>> {
        return lobbyApi.getCasinoPreActivity(userID, sid).flatMap(PreActivityListMapper)
            .toList().flatMap { dataList ->
                preActivityDao.deleteAll()
                preActivityDao.insertPreActivityList(dataList)
            }
    }

    object PreActivityListMapper :
        Function<PreActivityListResponse, ObservableSource<out PreActivityEntity>> {
        override fun apply(it: PreActivityListResponse) = Observable.fromIterable(it)
    }

    override fun fetchPreActivities(): Observable<MutableList<PreActivityEntity>> {
        return preActivityDao.getPreActivityList()
    }

    override fun checkPreActivityRemind(
        userID: String,
        sid: String,
        daysLong: Int
    ): Observable<PreActivityRemindResponse> {
        // The request carries the current domain code and daysLong as passed in.
        val request = PreActivityRemindRequest(AppConfig.getDomainCode(), daysLong)
        return when {
            else -> lobbyApi.sendPreActivityRemind(userID, sid, request)
        }
    }

    override fun fetchVRLottery(userID: String, sid: String): Observable<VRLotteryResponse> =
        lobbyApi.getVRLotteryURL(userID, sid)

    override fun fetchEsSport(userID: String, sid: String): Observable<ESSportResponse> =
        lobbyApi.getESportsURL(userID, sid)

    override fun fetchNewBB(userID: String, sid: String): Observable<NewBBResponese> =
        lobbyApi.getNewBBURL(userID, sid)

    /**
     * The filter lets through only responses with a non-empty domain list. The list then goes to
     * fetchGameUrls, and an entity for gameKind with the chosen domain is inserted, and that
     * insert's result is returned. When the filter drops the response, flatMapSingle on the empty
     * Maybe makes the Single fail with NoSuchElementException.
     */
    override fun saveCasinoOrder(userID: String, sid: String, gameKind: String): Single<Long> {
        return lobbyApi.getIndependentV2(userID, sid, gameKind, AppConfig.getDomainCode())
            .filter(IndependentDomainFilter)
            .flatMapSingle { responseDomain ->
                independentDao.insertIndependent(IndependentEntity(gameKind, responseDomain.domain[0]))
                fetchGameUrls(responseDomain.domain)
            }.flatMap { domain ->
                independentDao.insertIndependent(IndependentEntity(gameKind, domain))
            }
    }

    /**
     * Guards both domain[0] and fetchGameUrls against a null or empty list.
     */
    object IndependentDomainFilter : Predicate<IndependentListResponse> {
        override fun test(it: IndependentListResponse) = !it.domain.isNullOrEmpty()
    }

    override fun fetchIndependent(gameKind: String): Single<IndependentEntity> =
        independentDao.getIndependent(gameKind)

    /**
     * Returns the DAO result directly with no Rx wrapper, so the lookup runs on the caller's
     * thread.
     */
    override fun getDirectIndependent(gameKind: String): IndependentEntity =
        independentDao.getDirectIndependent(gameKind)

    /**
     * Returns false, and logs the exception, for a malformed URL, a timeout or any I/O error.
     * finally disconnects whether the check succeeds or not. conn stays null if URL or
     * openConnection throws, hence the safe call.
     */
    object UrlReachabilityChecker : (String) -> Boolean {
        override fun invoke(url: String): Boolean {
            var conn: HttpURLConnection? = null
            return try {
                val u = URL(url)
                conn = u.openConnection() as HttpURLConnection
                // The connect and read timeouts are both set, at 30 s each.
                conn.connectTimeout = 30000
                conn.readTimeout = 30000
                // Reading responseCode sends the request. Only exactly 200 counts as reachable, so
                // for example 204 or 404 gives false.
                conn.responseCode == HttpURLConnection.HTTP_OK
            } catch (e: Exception) {
                Timber.e(e)
                false
            } finally {
                conn?.disconnect()
            }
        }
    }

    object UrlReachableFilter : Predicate<String> {
        override fun test(url: String): Boolean {
            return UrlReachabilityChecker.invoke("https://$url")
        }
    }

    // Checks every domain over HTTPS in parallel and takes the first that answers, else the first domain.
    override fun fetchGameUrls(domainList: List<String>): Single<String> {
        // A single domain is returned without probing. An empty list makes domainList[0] throw
        // from this call itself rather than as a Single error.
        if (domainList.size <= 1) {
            return Single.just(domainList[0])
        } else {
            // Each domain gets its own Observable on the io scheduler, so the probes run at the
            // same time. Each probe can take up to the two 30 s timeouts.
            val tasks = domainList.map { url ->
                Observable.just(url)
                    .subscribeOn(Schedulers.io())
                    .filter(UrlReachableFilter)
            }

            // merge passes on domains in the order their probes pass, and first takes the earliest
            // one. If no probe passes, the default is used. For example, with ["x","y","z"] where
            // only "z" answers 200, the result is "z"; if none answers, it is "x".
            return tasks.merge()
                .first(domainList[0])
        }
    }

    override fun checkMaintain(userID: String, sid: String, gameType: Int): Observable<MaintainResponse> =
        lobbyApi.getMaintainInfo(userID, sid, gameType)

    /**
     * With isApiHallGroup set, this returns [0] without a call. Otherwise the whole activity table
     * is cleared and refilled with the filtered items, but only after the fetch succeeds.
     */
    override fun saveProductCodes(
        userID: String,
        sid: String,
        gameKinds: List<String>
    ): Single<List<Long>> {
        if (sharedSource.isApiHallGroup) return Single.just(listOf(0L))
        return lobbyApi.getAllActivity(userID, sid, gameKinds)
            .flatMap(ActivityListMapper)
            .filter(ActivityTimeFilter)
            .map(ActivityToEntityMapper)
            .toList()
            .flatMap { dataList ->
                activityDao.deleteAll()
                activityDao.insertActivityList(dataList)
            }
    }

    object ActivityTimeFilter : Predicate<ActivityListResponse.ActivityEntity> {
        override fun test(it: ActivityListResponse.ActivityEntity): Boolean {
            // time is compared as a string, so only exactly "0", "1" or "2" pass; "3", "" or " 1"
            // are dropped.
            return it.time == "0" || it.time == "1" || it.time == "2"
        }
    }

    /**
     * Name becomes the item's Name, "_" and GameKind, e.g. "Spin" and "5" give "Spin_5". The full
     * response item is kept in Data so ActivityEntityListMapper can hand it back unchanged.
     */
    object ActivityToEntityMapper : Function<ActivityListResponse.ActivityEntity, ActivityEntity> {
        override fun apply(it: ActivityListResponse.ActivityEntity) = ActivityEntity(
            Name = it.Name + "_" + it.GameKind,
            GameKind = it.GameKind,
            Data = it
        )
    }

    object ActivityListMapper : Function<ActivityListResponse, ObservableSource<out ActivityListResponse.ActivityEntity>> {
        override fun apply(it: ActivityListResponse) = Observable.fromIterable(it)
    }

    /**
     * Stored rows are turned back into the response items saved in their Data field.
     */
    override fun fetchLocalActivities(): Observable<List<ActivityListResponse.ActivityEntity>> {
        return activityDao.getAllActivityList()
            .map(ActivityEntityListMapper)
    }

    override fun fetchActivityList(gameKind: String): Observable<List<ActivityListResponse.ActivityEntity>> {
        return activityDao.getActivityList(gameKind)
            .map(ActivityEntityListMapper)
    }

    /**
     * Loads every order for the domain and gameKind, then keeps the one whose id matches. With no
     * match, toCasinoOrderResponse(null) yields blank strings, games [[]], Num 0 and Sort null.
     */
    override fun fetchCasinoOrder(
        domainCode: String,
        gameKind: String,
        id: String
    ): Single<CasinoOrderResponse.CasinoOrderEntity> {
        return casinoOrderDao.getCasinoOrderList(domainCode, gameKind).map {
            it.filter { value -> value.id == id }
        }.map {
            val first: CasinoOrderEntity? = it.firstOrNull()
            toCasinoOrderResponse(first)
        }
    }

    object ActivityEntityListMapper : Function<List<ActivityEntity>, List<ActivityListResponse.ActivityEntity>> {
        override fun apply(it: List<ActivityEntity>) = it.map { it.Data }
    }

    /**
     * Reads by the current domain code, matching the code insertBBActivity2 writes under.
     */
    override fun fetchBBActivity(): Observable<BBActivityEntity> {
        return bbActivityDao.getBBActivity(AppConfig.getDomainCode())
    }

    override fun getGameBusinessSid(
        userID: String,
        sid: String,
        gameKind: String,
        domain: String
    ): Single<GameBusinessSidResponse> = lobbyApi.getGameBusinessSid(userID, sid, gameKind, domain)

    override fun insertRecentlyPlayed(entity: RecentlyPlayedEntity): Observable<Long> =
        recentlyPlayedDao.insert(entity).toObservable()

    override fun getRecentlyPlayed(userID: String): Flowable<List<RecentlyPlayedEntity>> {
        return recentlyPlayedDao.getRecentlyPlayed(userID)
    }

    /**
     * values holds lists of entities. This mapper yields each list, and RecommendListMapper then
     * yields each entity, flattening two levels.
     */
    object RecommendValuesMapper :
        Function<RecommendResponse, ObservableSource<out List<RecommendEntity>>> {
        override fun apply(it: RecommendResponse) = Observable.fromIterable(it.values)
    }

    object RecommendListMapper :
        Function<List<RecommendEntity>, ObservableSource<out RecommendEntity>> {
        override fun apply(it: List<RecommendEntity>) = Observable.fromIterable(it)
    }

    /**
     * With isApiHallGroup set, this returns [0] without a call. Otherwise every entity is marked
     * "Recommend" with the current domain code and inserted. Unlike insertRecommend, no rows are
     * deleted first.
     */
    override fun removeCasinoOrders(userID: String, sid: String): Single<List<Long>> {
        if (sharedSource.isApiHallGroup) return Single.just(listOf(0L))
        return lobbyApi.getCasinoMenuRecommend(userID, sid)
            .flatMap(RecommendValuesMapper)
            .flatMap(RecommendListMapper)
            .map(RecommendEntityMarker).toList()
            .flatMap { recommendDao.insertRecommendList(it) }
    }

    /**
     * Changes the entity in place and returns the same object.
     */
    object RecommendEntityMarker : Function<RecommendEntity, RecommendEntity> {
        override fun apply(it: RecommendEntity): RecommendEntity {
            return it.apply {
                category = "Recommend"
                domainCode = AppConfig.getDomainCode()
            }
        }
    }

    object CasinoOrderResponseMapper :
        Function<CasinoOrderResponse, ObservableSource<out CasinoOrderResponse.CasinoOrderEntity>> {
        override fun apply(it: CasinoOrderResponse) = Observable.fromIterable(it)
    }

    /**
     * Fetches the casino menu for request.gameKind and stamps each order. Each order's game groups
     * are flattened into one string. The old rows for the domain code and gameKind are deleted
     * only after all of this succeeds, just before the insert.
     */
    override fun submitCasinoOrder(
        userID: String,
        sid: String,
        request: CasinoOrderRequest
    ): Single<List<Long>> {
        return lobbyApi.getCasinoMenu(userID, sid, request.gameKind)
            .flatMap(CasinoOrderResponseMapper)
            .map { casino ->
                casino.apply {
                    // The empty-id fallback must come before uid, so uid uses it. For example, id
                    // "", categoryName "Slots", domainCode "D1" and gameKind "5" give uid
                    // "SlotsD15".
                    if (id.isEmpty()) id = categoryName
                    uid = id + request.domainCode + request.gameKind
                    domainCode = request.domainCode
                    gameKind = request.gameKind
                }
            }.toList()
            .map {
                // The fold drops empty groups and copies the rest. For example,
                // [["a","b"],[],["c"]] becomes [[a,b],[c]] and is stored as "a,b@c". Empty groups
                // therefore do not come back when the string is split on reading.
                it.map { model ->
                    val arrI = model.games.fold(
                        mutableListOf<MutableList<String>>(),
                        { acc, list ->
                            (list.takeIf { it.isNotEmpty() }
                                ?: null)?.let { acc.add(it.toMutableList()) }
                            acc
                        })
                    // An order with no groups at all is stored as an empty string.
                    val games = if (model.games.isNotEmpty()) {
                        arrI.map { it.joinToString(",") }.joinToString("@")
                    } else {
                        model.games.joinToString(",")
                    }
                    // uid is rebuilt with the same formula as above from the already-fixed id, so
                    // it matches the stamped uid.
                    CasinoOrderEntity(
                        uid = model.id + request.domainCode + request.gameKind,
                        domainCode = model.domainCode,
                        gameKind = model.gameKind,
                        id = model.id,
                        categoryName = model.categoryName,
                        Games = games,
                        Sort = model.Sort,
                        Num = model.Num
                    )
                }
            }.doOnSuccess {
                casinoOrderDao.deleteByGameKind(request.domainCode, request.gameKind)
            }.flatMap { output ->
                val input: List<CasinoOrderEntity> = output
                casinoOrderDao.insertCasinoOrderList(input)
            }
    }

    override fun findCasinoOrder(
        domainCode: String,
        gameKind: String,
        orderID: String
    ): CasinoOrderResponse.CasinoOrderEntity {
        return toCasinoOrderResponse(casinoOrderDao.getProductListByOrder(domainCode, gameKind, orderID))
    }

    // Stored games are groups joined by "@", with the games of each group joined by ",".
    private fun toCasinoOrderResponse(casinoOrderEntity: CasinoOrderEntity?): CasinoOrderResponse.CasinoOrderEntity {
        val games2 = mutableListOf<List<String>>()
        val games = casinoOrderEntity?.Games
        // A string with no "@" is treated as one group. A null Games value becomes a single null
        // entry.
        val list: List<String?> = if (games != null && games.contains("@")) {
            games.split("@").toList()
        } else {
            listOf(casinoOrderEntity?.Games)
        }
        // "a,b@c" gives [[a,b],[c]], "a" gives [[a]], and "" or null gives [[]]. A trailing "@",
        // as in "a,b@", adds an empty group: [[a,b],[]].
        list.forEach {
            if (it != null && it.contains(",")) {
                games2.add(it.split(",").toList())
            } else if (it != null && it.isNotEmpty()) {
                games2.add(listOf(it))
            } else {
                games2.add(emptyList<String>())
            }
        }
        // Null fields become empty strings and Num becomes 0, while Sort stays null.
        val casinoOrder = CasinoOrderResponse.CasinoOrderEntity(
            uid = casinoOrderEntity?.uid.orEmpty(),
            domainCode = casinoOrderEntity?.domainCode.orEmpty(),
            gameKind = casinoOrderEntity?.gameKind.orEmpty(),
            id = casinoOrderEntity?.id.orEmpty(),
            categoryName = casinoOrderEntity?.categoryName.orEmpty(),
            games = games2,
            Sort = casinoOrderEntity?.Sort,
            Num = casinoOrderEntity?.Num ?: 0
        )
        return casinoOrder
    }

    override fun getCasinoOrders(
        domainCode: String,
        gameKind: String
    ): Single<List<CasinoOrderResponse.CasinoOrderEntity>> {
        // Each stored row is split back into its game groups by toCasinoOrderResponse.
        return casinoOrderDao.getCasinoOrderList(domainCode, gameKind).map { entityList ->
            entityList.toMutableList().map { entity ->
                toCasinoOrderResponse(entity)
            }
        }
    }

    override fun getOrderByProductList(domainCode: String, gameType: String): ProductListEntity {
        return productListDao.getOrderByProductList(domainCode, gameType)
    }

    override fun getSpSportUrl(
        userID: String,
        sid: String,
        request: SpSportRequest
    ): Observable<String> {
        // Only the response's mobile field is passed on.
        return lobbyApi.getSunPlusURL(userID, sid, request).map(SpSportMobileMapper)
    }

    object SpSportMobileMapper : Function<SpSportResponse, String> {
        override fun apply(it: SpSportResponse) = it.mobile
    }

    override fun getGameLink(
        userID: String,
        sid: String,
        request: GameLinkRequest
    ): Single<String> {
        val params = mapOf(
            "domain" to request.domain,
            "gamekind" to request.gamekind,
            "gametype" to request.gametype,
            "client" to request.client,
            "lang" to request.lang
        )
        // Entries with a null value are dropped, so those keys are left out of the request. For
        // example, a null client leaves four keys.
        val nonNullParams = params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        return lobbyApi.getGameLinkUrl(userID, sid, nonNullParams)
            .retry(2)
    }

    override fun getOneTimeSession(
        userID: String,
        sid: String,
        request: OneTimeSessionRequest
    ): Single<String> {
        // Retried the same way as getGameLink, up to three attempts.
        return lobbyApi.getOneTimeSession(userID, sid, request)
            .retry(2)
            .map(IdentityStringMapper)
    }

    object IdentityStringMapper : Function<String, String> {
        override fun apply(it: String) = it
    }

    /**
     * Clears only the activity table; the other tables are left as they are.
     */
    override fun clearCache() {
        activityDao.deleteAll()
    }
}
