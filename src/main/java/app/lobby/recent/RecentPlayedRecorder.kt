/*
 * Records a game the user opened as a recently played row. saveEntity first loads the game-name
 * mapping and lets GameHallResolver overwrite the entity's gameHall with the matching short name.
 * It then picks a saver by the entity's runtime type. Each saver copies the entity's fields into a
 * RecentlyPlayedEntity keyed by login id plus gameType, stamps the current time and hands it to
 * insertRecentlyPlayed. Types other than the three handled ones end the stream with an error.
 */
package app.lobby.recent

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function

import app.lobby.LobbyRepository
import app.login.LoginRepository

import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import bbin.mobile.data.source.local.gameNameMapping.GameNameMappingEntity
import bbin.mobile.data.source.local.lobby.ProductListEntity
import bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedEntity
import bbin.mobile.data.source.local.recommend.RecommendEntity

//存遊戲名字的時候幫他查一下型態與名字
class RecentPlayedRecorder(
    private val lobbyInteractor: LobbyRepository,
    private val userRepo: LoginRepository
) {

    /**
     * Emits no value; each subscription fails at once, which is how saveEntity reports an
     * unsupported entity type.
     */
    object UnknownTypeSubscriber : ObservableOnSubscribe<Long> {
        override fun subscribe(emitter: ObservableEmitter<Long>) {
            emitter.onError(Throwable("updateRecentlyPlayed unknown type"))
        }
    }

    /**
     * Works by side effect on the entity it holds; the returned Unit or empty string only carries
     * the chain on to concatMap, which ignores it.
     */
    class GameHallResolver(private val entity: Any) : Function<List<GameNameMappingEntity>, Any> {
        override fun apply(it: List<GameNameMappingEntity>): Any {
            when (entity) {
                is CasinoCategoryEntity -> {
                    val mapping = it.firstOrNull { data -> data.gameKind == entity.gameKind }
                    // The first mapping with the same kind wins; if none matches, or its nameAbb
                    // is null or empty, the existing gameHall is kept.
                    entity.gameHall = if (mapping == null || mapping.nameAbb.isNullOrEmpty())
                        entity.gameHall else mapping.nameAbb
                    return Unit
                }
                is ProductListEntity -> {
                    // Product entries are matched on productType rather than gameKind.
                    val mapping = it.firstOrNull { data -> data.gameKind == entity.productType }
                    entity.gameHall = if (mapping == null || mapping.nameAbb.isNullOrEmpty())
                        entity.gameHall else mapping.nameAbb
                    return Unit
                }
                is RecommendEntity -> {
                    val mapping = it.firstOrNull { data -> data.gameKind == entity.gameKind }
                    entity.gameHall = if (mapping == null || mapping.nameAbb.isNullOrEmpty())
                        entity.gameHall else mapping.nameAbb
                    return Unit
                }
                else -> return ""
            }
        }
    }

    fun saveEntity(entity: Any): Observable<Long> {
        return userRepo.getGameNameMapping()
            .map(GameHallResolver(entity))
            .concatMap {//只要更新自己的資料，不需要處理result
                // concatMap runs one save per emitted mapping list, in order; an unknown type
                // still passes through the resolver unchanged before failing.
                when (entity) {
                    is CasinoCategoryEntity ->
                        saveCasinoCategory(entity)
                    is ProductListEntity ->
                        saveProductList(entity)
                    is RecommendEntity ->
                        saveRecommend(entity)
                    else ->
                        Observable.create(UnknownTypeSubscriber)
                }
            }
    }

    private fun saveCasinoCategory(entity: CasinoCategoryEntity): Observable<Long> {
        // The key is the login id followed by gameType: login "u1" with gameType "42" gives
        // "u142"; the timestamp is taken when this runs.
        val key = userRepo.getLoginId() + entity.gameType
        val time = System.currentTimeMillis()

        val data = RecentlyPlayedEntity(
            key,
            userRepo.getLoginId(),
            entity.gameKind,
            entity.gameType,
            entity.externalID,
            entity.appName,
            entity.gameHall,
            entity.gameStatus,
            entity.iconPathUrl,
            time
        )

        return lobbyInteractor.insertRecentlyPlayed(data)
    }

    private fun saveProductList(entity: ProductListEntity): Observable<Long> {
        val key = userRepo.getLoginId() + entity.gameType
        val time = System.currentTimeMillis()

        val data = RecentlyPlayedEntity(
            key,
            userRepo.getLoginId(),
            entity.gameKind,
            entity.gameType,
            entity.externalID,
            entity.appName,
            entity.gameHall,
            entity.gameStatus,
            entity.iconPathUrl,
            time
        )

        return lobbyInteractor.insertRecentlyPlayed(data)
    }

    private fun saveRecommend(entity: RecommendEntity): Observable<Long> {
        val key = userRepo.getLoginId() + entity.gameType
        val time = System.currentTimeMillis()

        // Recommend entities supply their icon from iconPath, unlike the other two savers.
        val data = RecentlyPlayedEntity(
            key,
            userRepo.getLoginId(),
            entity.gameKind,
            entity.gameType,
            entity.externalID,
            entity.appName,
            entity.gameHall,
            entity.gameStatus,
            entity.iconPath,
            time
        )
        return lobbyInteractor.insertRecentlyPlayed(data)
    }

}
