/*
 * Reorders the "Recommend" entries into the casino order held in the local home config. Entries
 * are grouped by gameKind in that order.
 */
package app.lobby.usecase

import io.reactivex.Observable
import app.di.AppConfig
import app.lobby.LobbyRepository
import app.repository.home.HomeRepository
import bbin.mobile.data.source.local.recommend.RecommendEntity

class SortedRecommendUseCase(private val lobbyInteractor: LobbyRepository, private val homeInteractor: HomeRepository) {

    fun getSortedRecommendList(): Observable<List<RecommendEntity>> {
        return lobbyInteractor.getRecommendList("Recommend", AppConfig.separator)
            .map {
                // Casino order without the "recommend" and "fishing" kinds
                val order = homeInteractor.getLocalConfig().configData.order.CASINO.order
                    .filter { key -> key != "recommend" && key != "fishing" }
                // Entries whose gameKind is missing from the filtered order are dropped, and a key
                // listed twice repeats its entries; e.g. order [slot, recommend, live] with kinds
                // [live A, slot B, live C] gives [B, A, C].
                order.flatMap { key ->
                    it.filter { recommend -> recommend.gameKind == key }
                }.toList()
            }
    }

}
