/*
 * Forwards the lobby repository's stream of pre-activity entities to callers without changing it.
 */
package app.lobby2

import app.repository.home.HomeRepository
import app.lobby.LobbyRepository
import bbin.mobile.data.source.local.activity.PreActivityEntity
import io.reactivex.Observable

class PreActivityLoader(
    private val lobbyInteractor: LobbyRepository,
    homeInteractor: HomeRepository,
) {
    fun fetchPreActivities(): Observable<MutableList<PreActivityEntity>> = lobbyInteractor.fetchPreActivities()
}
