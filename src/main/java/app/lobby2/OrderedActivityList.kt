/*
 * Reorders locally stored activities into the sequence given by the casino order in the local home
 * config, skipping "recommend" entries.
 */
package app.lobby2

import app.repository.home.HomeRepository
import app.lobby.LobbyRepository
import bbin.mobile.data.api.lobby.ActivityListResponse
import io.reactivex.Observable

class OrderedActivityList(
    private val lobbyRepo: LobbyRepository,
    private val homeRepo: HomeRepository,
) {
    fun fetchOrderedActivities(): Observable<List<ActivityListResponse.ActivityEntity>> =
        lobbyRepo
            .fetchLocalActivities()
            .map {
                val casinoOrders =
                    homeRepo
                        .getLocalConfig()
                        .configData
                        .order.CASINO.order
                        .filter { it != "recommend" }
                // Walks the order and appends every activity of each kind in turn. For order
                // [a,b], all kind-a entries come first, then all kind-b entries, each group
                // keeping its original relative order. Activities whose GameKind is not in the
                // order are dropped. A kind listed twice is appended twice.
                casinoOrders
                    .fold(mutableListOf<ActivityListResponse.ActivityEntity>()) { acc, gameKind ->
                        acc
                            .addAll(
                                it
                                    .filter {
                                        it.GameKind == gameKind
                                    },
                            )
                        acc
                    }.toList()
            }
}
