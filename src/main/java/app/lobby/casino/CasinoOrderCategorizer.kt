/*
 * Splits the casino order entities fetched from the lobby repository into a list to show and a
 * list of game categories. Each entity's list depends on its id, the requested game kind, the
 * local order config and the activity flag. The game list is then rebuilt in a fixed id order, so
 * game entities whose ids are not in that order are left out of the result.
 */
package app.lobby.casino

import app.repository.home.HomeRepository
import app.lobby.LobbyRepository
import bbin.mobile.data.api.lobby.CasinoOrderResponse
import io.reactivex.Single

class CasinoOrderCategorizer(
    private val lobbyInteractor: LobbyRepository,
    private val repo: HomeRepository
) {

    /**
     * The config is read inside map, so it is read each time the repository emits a list, not when
     * this method is called.
     */
    fun fetchCategorizedOrders(
        domainCode: String,
        gameKind: String,
        enableActivity: Boolean
    ): Single<Pair<List<CasinoOrderResponse.CasinoOrderEntity>, List<CasinoOrderResponse.CasinoOrderEntity>>> =
        lobbyInteractor.getCasinoOrders(domainCode, gameKind).map { orderEntities ->

            val orderShows = mutableListOf<CasinoOrderResponse.CasinoOrderEntity>()
            val orderGames = mutableListOf<CasinoOrderResponse.CasinoOrderEntity>()
            // Only orderTemps is returned as the game list; orderGames is just the unordered input
            // to the reordering step below.
            val orderTemps = mutableListOf<CasinoOrderResponse.CasinoOrderEntity>()

            val casinoConfig = repo.getLocalConfig().configData.order

            orderEntities.forEach { entity ->
                when (entity.id) {
                    "84" -> {
                        orderShows.add(entity)
                        // Id 84 is added to both lists, whether or not it has games.
                        orderGames.add(entity)
                    }
                    "5" -> {
                        // With game kind 66, id 5 is shown even with an empty games list;
                        // otherwise it becomes a game category only if it has at least one
                        // non-null game.
                        if (gameKind == "66") {
                            orderShows.add(entity)
                        } else if (entity.games.filterNotNull().isNullOrEmpty().not()) {
                            orderGames.add(entity)
                        }
                    }
                    "1",
                    "2",
                    "93" -> {
                        orderShows.add(entity)
                    }
                    "91",
                    "96",
                    "97",
                    "98",
                    "99" -> {
                        // When the config's casino order contains this game kind, these ids become
                        // game categories if they have non-null games; otherwise they are shown
                        // whatever their games.
                        if (casinoConfig.CASINO.order.contains(gameKind)) {
                            if (entity.games.filterNotNull().isNullOrEmpty().not()) orderGames.add(entity)
                        } else {
                            orderShows.add(entity)
                        }
                    }
                    "activity" -> {
                        // With activity disabled, this entity goes into neither list.
                        if (enableActivity) orderShows.add(entity)
                    }
                    else -> {
                        // Unlisted ids reach orderGames only with non-null games, and only those
                        // whose id is in the fixed order below survive into the result.
                        if (entity.games.filterNotNull().isNullOrEmpty().not()) orderGames.add(entity)
                    }
                }
            }

            // Game categories are emitted in this fixed id order.
            listOf(
                "84",
                "81",
                "91",
                "3",
                "82",
                "95",
                "85",
                "83",
                "5",
                "92"
            ).forEach { id ->
                orderGames.forEach {
                    // Example: orderGames holding ids 5, 84 and 96 yields 84 then 5; 96 is dropped
                    // because it is not in the fixed list. Entities sharing an id keep their
                    // fetched order.
                    if (it.id == id) orderTemps.add(it)
                }
            }

            // The show list keeps fetch order; the game list follows the fixed id order.
            Pair(orderShows, orderTemps)
        }

    fun fetchOrder(domainCode: String, gameKind: String, id: String) =
        lobbyInteractor.fetchCasinoOrder(domainCode, gameKind, id)
}
