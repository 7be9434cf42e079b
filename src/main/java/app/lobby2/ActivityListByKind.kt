/*
 * Passes the given game kind to the lobby repository and returns its stream of activity entities
 * as is, with no filtering or mapping.
 */
package app.lobby2

import app.lobby.LobbyRepository
import bbin.mobile.data.api.lobby.ActivityListResponse
import io.reactivex.Observable

class ActivityListByKind(
    private val lobbyInteractor: LobbyRepository,
) {
    fun fetchActivitiesByKind(gameKind: String): Observable<List<ActivityListResponse.ActivityEntity>> =
        lobbyInteractor
            .fetchActivityList(gameKind)
}
