/*
 * Fetches the session info, then switches to the lobby repository call keyed by its userID and
 * sid, and emits the Long values that call produces.
 */
package app.lobby2

import app.lobby.LobbyRepository
import app.login.LoginRepository
import io.reactivex.Observable

class PlayerIdLoader(
    private val userRepo: LoginRepository,
    private val lobbyInteractor: LobbyRepository,
) {
    fun fetchPlayerId(): Observable<Long> =
        userRepo
            .fetchSessionInfo()
            .flatMapObservable {
                lobbyInteractor
                    .insertBBActivity2(it.userID, it.sid)
            }
}
